/*
 * Base fragment that forwards lifecycle callbacks, saved state, visibility changes, animations and
 * results to one delegate created with the fragment. It binds the parent's view with ButterKnife
 * and shows a loading dialog. The context field is set in onAttach(Context) and cleared in
 * onDetach, and the loading dialog is built from it, so showLoading depends on the fragment being
 * attached. On teardown the delegate runs before bindings are released and before super.
 */
package com.nd.truck.ndbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nd.framework.base.BaseFragment;

import app.api.AppApi;
import ui.loading.LoadingDialog;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import n.a.a.c;
import n.a.a.e_2;

/**
 * BaseFragment基类，可以直接继承使用。
 *
 */
public abstract class NDBaseFragment extends BaseFragment implements AppApi, c {

    /**
     * Null before onAttach and after onDetach.
     */
    public Context context;
    /**
     * 当前fragmentdelegate
     */
    public final e_2 fragmentDelegate = new e_2(this);

    /**
     * 加载loading
     */
    public LoadingDialog loadingDialog;

    /**
     * 打印tag
     */
    public final String TAG = this.getClass().getSimpleName();
    public Unbinder unbinder;

    /**
     * Forwards the saved state to the delegate. The other short-named overrides below follow the
     * same forwarding pattern.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        fragmentDelegate.c(savedInstanceState);
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        fragmentDelegate.d(savedInstanceState);
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle bundle) {
        fragmentDelegate.a(requestCode, resultCode, bundle);
    }

    @Override
    public final boolean o() {
        return fragmentDelegate.k();
    }

    @Override
    public void A() {
        fragmentDelegate.r();
    }

    @Override
    public void B() {
        fragmentDelegate.s();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate receives the saved state after the base fragment has been created.
        fragmentDelegate.b(savedInstanceState);
    }

    @Override
    public FragmentAnimator g() {
        return fragmentDelegate.m();
    }

    @Override
    public e_2 i() {
        return fragmentDelegate;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Binds the views of the layout returned by the parent; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentDelegate.a(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDestroyView() {
        // The delegate runs first. Then the bindings are released and the field is cleared, so no
        // views are held once the view is gone, and super runs last.
        fragmentDelegate.o();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate writes into outState after the parent has saved its own state.
        fragmentDelegate.e(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints are forwarded after the base class has recorded them.
        fragmentDelegate.b(isVisibleToUser);
    }

    public void showLoading() {
        String message = "加载中...";
        showLoadingWithMessage(message);
    }

    public void showLoadingWithMessage(String message) {
        // The builder uses the context field, so a call before onAttach or after onDetach passes
        // null to it.
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        // Each call dismisses any previous dialog, then builds and shows a new one in
        // loadingDialog.
        if (null != loadingDialog) {
            loadingDialog.hideDelayed();
        }
        loadingDialog = builder.build();
        loadingDialog.showDelayed();
    }

    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.hideDelayed();
        }
    }

    /**
     * The delegate receives the host activity here, while onAttach(Context) only stores the
     * context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentDelegate.a(activity);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return fragmentDelegate.a(transit, enter, nextAnim);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentDelegate.a(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentDelegate.p();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pause and resume reach the delegate after the base class has handled them.
        fragmentDelegate.q();
    }

    @Override
    public void onDestroy() {
        fragmentDelegate.n();
        super.onDestroy();
    }


}
