/*
 * Base for activities that pair a subclass presenter with a ButterKnife binding and with a
 * delegate that receives touch events and lifecycle calls. onCreate creates the presenter,
 * inflates the layout, styles the status bar, binds views, hands the saved state to the delegate
 * and then calls the subclass initView. onDestroy releases the delegate first and the presenter
 * last. LoadingView calls map to one cached LoadingDialog and to short toasts, and the short-named
 * interface methods either return the delegate or pass calls to it.
 */
package com.nd.commonlibrary.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nd.commonlibrary.R;
import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.commonlibrary.utils.ToastUtils;

import ui.contract.Destroyable;
import ui.contract.LoadingView;
import ui.loading.LoadingDialog;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import n.a.a.b;
import n.a.a.c;
import n.a.a.d_2;

/**
 * Activity 基类
 * <p>
 */
public abstract class BaseActivity<P extends Destroyable> extends AppCompatActivity implements b, LoadingView {

    public final d_2 delegate = new d_2(this);
    public Unbinder unbinder;
    public P presenter;
    public LoadingDialog loadingDialog;
    private String loadingMsg;

    public BaseActivity() {
        String simpleName = getClass().getSimpleName();
    }

    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract P createPresenter();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The delegate sees each touch event first. The normal dispatch runs only when the
        // delegate returns false, so a true result consumes the event.
        boolean b = delegate.a(event);
        if (!b) {
            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    /**
     * 加载中
     */
    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    /**
     * 隐藏
     */
    @Override
    public void hideLoading() {
        // Before any showLoading, loadingDialog is null and this does nothing. Otherwise the
        // dialog object is kept, so a later showLoading with the same message can reuse it.
        if (loadingDialog != null) {
            loadingDialog.hideDelayed();

        }
    }

    /**
     * 显示错误
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 注入presenter
        presenter = createPresenter();
        try {
            int layoutId = getLayoutId(savedInstanceState);
            // A subclass that returns 0 skips inflation, status bar styling and binding, which
            // leaves unbinder null for onDestroy.
            if (layoutId != 0) {
                setContentView(layoutId);
                //设置状态栏颜色
                StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
                StatusBarUtil.setLightMode(this);//字体图标变色
                unbinder = ButterKnife.bind(this);//在setContent之后bind
            }
        } catch (Exception e) {
            // Inflation failures propagate and end onCreate. Any other exception is printed and
            // swallowed, so the delegate call and initView still run.
            if (e instanceof InflateException) {
                throw e;
            }
            e.printStackTrace();
        }
        delegate.a(savedInstanceState);

        initView(savedInstanceState);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.b(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The delegate is released before the framework onDestroy. The binding and the presenter
        // are released after it and their fields are cleared, so a later callback finds null.
        delegate.g();
        super.onDestroy();

        // Unbinder.EMPTY is skipped. unbinder is null when layoutId was 0 or when an earlier step
        // threw.
        if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
        this.unbinder = null;

        if (presenter != null) presenter.onDestroy();
        this.presenter = null;

    }

    @Override
    public d_2 i() {
        return delegate;
    }


    @Override
    public FragmentAnimator g() {
        return delegate.f();
    }

    public void onBackPressedSupport() {
        delegate.e();
    }
    @Override
    public FragmentAnimator E0() {
        return delegate.b();
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public void startFragmentsForResult(int requestCode, int resultCode, c... toFragment) {
        delegate.a(requestCode, resultCode, toFragment);
    }
    /**
     * The dialog is built again when the message changes. Later calls with the same message reuse
     * it and show it only if it is hidden.
     */
    public void showLoadingDialog(String msg){
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        // TextUtils.equals counts two nulls as equal. loadingDialog is null on the first call, so
        // that call always builds a dialog. A repeat of the same message skips the rebuild, and
        // the builder made above then goes unused.
        if (loadingDialog == null || !TextUtils.equals(loadingMsg, msg)) {
            if (loadingDialog != null) {
                loadingDialog.hideDelayed();
            }
            loadingMsg = msg;
            loadingDialog = builder.build();
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.showDelayed();
        }
    }
}
