/*
 * Base screen that sets the layout, status bar and view binding, then passes lifecycle steps,
 * touches and back presses to one fragment delegate created with the activity. setupContent calls
 * the delegate after the layout is in place, and onPostCreate and onDestroy call it again later.
 * One loading dialog is kept in a field and reused.
 */
package com.nd.truck.ndbase;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.framework.base.BaseActivity;
import com.nd.truck.R;

import app.api.AppApi;
import ui.loading.LoadingDialog;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import n.a.a.b;
import n.a.a.d_2;

/**
 * 封装base activity
 *
 */
public abstract class NDBaseActivity extends BaseActivity implements b, AppApi {

    private final String TAG = this.getClass().getSimpleName();

    public Unbinder unbinder;
    /**
     * 加载loading
     */
    public LoadingDialog loadingDialog;
    public final d_2 fragmentDelegate = new d_2(this);

    @Override
    public void setupContent(Bundle savedInstanceState) {
        //ButterKnife绑定
        try {
            //设置布局
            int layoutId = getLayoutId();
            // A layout id of 0 skips the content view, status bar styling and binding, which
            // leaves unbinder null. The delegate is still called below.
            if (layoutId != 0) {
                setContentView(layoutId);
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
                StatusBarUtil.setLightMode(this);
                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            // Layout inflation errors are rethrown so a broken layout fails at once. Any other
            // exception, for example from styling or binding, is only printed and setup goes on.
            if (e instanceof InflateException) throw e;
            e.printStackTrace();
        }

        fragmentDelegate.a(savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentDelegate.b(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The delegate runs before super.onDestroy, and binding is released after it. The EMPTY
        // unbinder is skipped because it holds no views.
        fragmentDelegate.g();
        super.onDestroy();

        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees the event first. When it returns true, the normal dispatch to views is
        // skipped.
        return fragmentDelegate.a(ev) || super.dispatchTouchEvent(ev);
    }

    public void handleBackPress() {
        this.fragmentDelegate.e();
    }

    public Context getContext2() {
        return this;
    }

    public void showLoading() {
        String message = "加载中...";
        showLoadingWithMessage(message);
    }

    public void showLoadingWithMessage(String message) {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        // The dialog is built once and then reused, so later calls keep the first message and
        // settings, even though a new Builder is created each time.
        if (loadingDialog == null) {
            loadingDialog = builder.build();
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.showDelayed();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            /**
             * 关闭hide
             */
            loadingDialog.hideDelayed();
        }
    }

    @Override
    public FragmentAnimator g() {
        return this.fragmentDelegate.f();
    }

    @Override
    public FragmentAnimator E0() {
        return this.fragmentDelegate.b();
    }

    @Override
    public d_2 i() {
        return fragmentDelegate;
    }
}
