package com.nd.truck.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.base.BasePresenter2;
import app.base.BaseView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;

import ui.loading.LoadingDialog;

/**
 * Base of the MVP screens: reads the launch extras (onInitState), creates the presenter, sets
 * getLayoutId() as content, binds the ButterKnife fields, then runs saveInstance, initView,
 * initData and initListener in that order. The presenter is detached in onDestroy.
 */
public abstract class BaseActivity<P extends BasePresenter2> extends AppCompatActivity implements BaseView {

    public final String TAG = getClass().getSimpleName();
    public Context context;
    public AppContext appContext;
    /**
     * Extras of the launching intent, null when it had none.
     */
    public Bundle defaultBun;
    public P presenter;
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;
    private String loadingMsg;

    public abstract P createPresenter();

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        appContext = AppContext.getInstance();
        defaultBun = getIntent() == null ? null : getIntent().getExtras();
        if (!onInitState()) {
            Log.w(TAG, "launch extras missing or invalid");
        }
        presenter = createPresenter();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        saveInstance(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    /**
     * Reads what the screen needs from defaultBun; false when something required is missing.
     */
    public boolean onInitState() {
        return true;
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Receives the saved state of onCreate, after the views are bound.
     */
    public void saveInstance(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    public void showLoading() {
        showLoadings();
    }

    public void showLoadings() {
        showLoadings("加载中...");
    }

    /**
     * The dialog is built again when the message changes; later calls with the same message only
     * show it again.
     */
    @Override
    public void showLoadings(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null || !TextUtils.equals(loadingMsg, msg)) {
            if (loadingDialog != null) {
                loadingDialog.hideDelayed();
            }
            loadingMsg = msg;
            loadingDialog = new LoadingDialog.Builder(this)
                    .setMessage(msg)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .build();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showDelayed();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadings();
    }

    @Override
    public void hideLoadings() {
        if (loadingDialog != null) {
            loadingDialog.hideDelayed();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onErrorCode(BaseModel model) {
        if (model != null) {
            ToastUtils.showShort(model.getMsg());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
