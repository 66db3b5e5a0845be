package com.nd.truck.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.base.BasePresenter2;



/**
 * Fragment counterpart of BaseActivity: inflates getLayoutId(), binds the ButterKnife fields and,
 * once the view exists, runs initView, initData and initListener in that order. Subclasses set
 * presenter themselves (typically in initData); it is detached in onDestroy. Loading, errors and
 * the clean-up are BaseFragment's.
 */
public abstract class BaseSFragment<P extends BasePresenter2> extends BaseFragment<P> {

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    public P createPresenter() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initView();
        initData();
        initListener();
    }
}
