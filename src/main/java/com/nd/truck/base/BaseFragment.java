/*
 * Base fragment for MVP screens: onAttach stores the context, onCreate asks the subclass for a
 * presenter, onCreateView takes the subclass's view and binds its ButterKnife fields, and
 * onViewCreated hands off to initView. View bindings are released with each view in onDestroyView,
 * while the loading dialog and the presenter live until onDestroy. Every BaseView loading call
 * ends in one LoadingDialog that is reused while its message stays the same.
 */
package com.nd.truck.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
 * Fragment base of the MVP screens: the presenter is created in onCreate, the view from
 * createView is bound with ButterKnife, and initView runs in onViewCreated.
 */
public abstract class BaseFragment<P extends BasePresenter2> extends Fragment implements BaseView {

    /**
     * Set in onAttach and cleared in onDetach; null outside that span, which turns loading
     * requests into no-ops.
     */
    public Context context;
    @Nullable
    public P presenter;
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;
    private String loadingMsg;

    public abstract P createPresenter();

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * Called by pages that hold a selectable list when the selection changes.
     */
    public void onSelectionChanged() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Bound per view: a fragment on the back stack can have its view destroyed and created
        // again, getting a fresh Unbinder each time.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        // Calls arriving before onAttach or after onDetach have no context to build the dialog
        // with, so they are dropped.
        if (context == null) {
            return;
        }
        // TextUtils.equals treats two nulls as equal. Example: showLoadingDialog() then
        // showLoadingDialog("Saving") hides the first dialog with a delay and builds a new one; a
        // second showLoadingDialog("Saving") reuses it.
        if (loadingDialog == null || !TextUtils.equals(loadingMsg, msg)) {
            if (loadingDialog != null) {
                loadingDialog.hideDelayed();
            }
            loadingMsg = msg;
            loadingDialog = new LoadingDialog.Builder(context)
                    .setMessage(msg)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .build();
        }
        // Keeps a second show from being queued on a dialog that is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showDelayed();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoadings(String msg) {
        showLoadingDialog(msg);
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
        // Releases the fields bound to the view being destroyed, since the fragment can outlive
        // its view.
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
        // Detached here rather than in onDestroyView, so the presenter stays connected while only
        // the view is recreated.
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
