package com.nd.truck.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.base.BasePresenter2;
import app.base.BaseView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nd.commonlibrary.utils.ToastUtils;

import ui.loading.LoadingDialog;

/**
 * Fragment counterpart of BaseActivity: inflates getLayoutId(), binds the ButterKnife fields and,
 * once the view exists, runs initView, initData and initListener in that order. Subclasses set
 * presenter themselves (typically in initData); it is detached in onDestroy.
 */
public abstract class BaseSFragment<P extends BasePresenter2> extends Fragment implements BaseView {

    public Context context;
    public P presenter;
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    public void showLoading() {
        showLoadings("加载中...");
    }

    @Override
    public void showLoadings(String msg) {
        if (context == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(context)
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
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }
}
