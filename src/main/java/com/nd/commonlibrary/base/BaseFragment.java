/*
 * Base for fragments that pair a subclass presenter with a view built by createView and bound by
 * ButterKnife, and that pass each fragment lifecycle callback on to a delegate. The presenter is
 * created in onCreate after the delegate gets the saved state, the view is built and bound in
 * onCreateView, and initView runs in onViewCreated. The context field holds the attached context
 * between onAttach and onDetach, and showLoadingDialog builds its dialog from it. onDestroy
 * unbinds, then releases the delegate, then the framework state and finally the presenter.
 */
package com.nd.commonlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nd.commonlibrary.utils.ToastUtils;

import ui.contract.Destroyable;
import ui.contract.LoadingView;
import ui.loading.LoadingDialog;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import n.a.a.c;
import n.a.a.e_2;

/**
 * Fragment 基类
 * <p>
 */
public abstract class BaseFragment<P extends Destroyable> extends Fragment implements LoadingView, c{
    public final e_2 delegate = new e_2(this);

    public Context context;
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;

    @Nullable
    public P presenter;



    public abstract P createPresenter();

    //绑定布局,在ButterKnife之前
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(@Nullable Bundle savedInstanceState);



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
        if (loadingDialog != null) {
            loadingDialog.hideDelayed();
        }
    }

    /**
     * 错误信息
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }


    /**
     * These short-named methods implement the c interface. Each one either returns delegate or
     * passes its call and arguments to delegate unchanged.
     */
    @Override
    public e_2 i() {
        return delegate;
    }

    @Override
    public FragmentAnimator g() {
        return delegate.m();
    }
    @Override
    public final boolean o() {
        return delegate.k();
    }
    @Override
    public void a(int requestCode, int resultCode, Bundle bundle) {
        delegate.a(requestCode, resultCode, bundle);
    }

    @Override
    public void a(Bundle bundle) {
        delegate.c(bundle);
    }

    @Override
    public void b(@Nullable Bundle bundle) {
        delegate.d(bundle);

    }
    @Override
    public void A() {
        delegate.r();
    }
    @Override
    public void B() {
        delegate.s();
    }

    /**
     * Each call hides any previous dialog, then builds a new one and replaces the field, so
     * hideLoading only needs to reach the most recent one.
     */
    public void showLoadingDialog(String msg){
        if (loadingDialog != null) {
            loadingDialog.hideDelayed();
        }
        // This uses the context field, which is null before onAttach and after onDetach, so it
        // must run while the fragment is attached.
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        loadingDialog = builder.build();
        loadingDialog.showDelayed();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.a(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The super onAttach(Context) below calls this method when the host is an Activity, so the
        // delegate gets the activity before the context field is set.
        delegate.a(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.b(savedInstanceState);
        // The presenter is created once per fragment instance and lasts until onDestroy rather
        // than onDestroyView, so it survives when the view is recreated.
        presenter = createPresenter();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The delegate supplies the transition animation in place of the default one from super.
        return delegate.a(transit, enter, nextAnim);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =createView(inflater, container, savedInstanceState);
        // The unbinder is replaced each time the view is created, and it is unbound only in
        // onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs here rather than in onCreateView, so getView() already returns the bound
        // view.
        initView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // unbinder is assigned only in onCreateView, so it may still be null here.
        if (unbinder != null) {
            unbinder.unbind();
        }

        // The delegate is released after the unbind and before the framework onDestroy. The
        // presenter goes last and its field is cleared.
        delegate.n();
        super.onDestroy();

        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
    }

    @Override
    public void onDestroyView() {
        // The delegate is told before the framework tears the view down.
        delegate.o();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing context ends the period in which showLoadingDialog can build a dialog.
        context = null;
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This callback and the ones below call super first and then pass the same argument to the
        // delegate.
        delegate.a(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.p();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.q();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.b(isVisibleToUser);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.e(outState);
    }
}
