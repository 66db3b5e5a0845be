/*
 * Presenter base that requires its view type to be an AppApi and passes the lifecycle and the view
 * straight to the framework presenter.
 */
package com.nd.truck.ndbase;

import androidx.lifecycle.Lifecycle;

import com.nd.framework.mvp.BasePresenter;

import app.api.AppApi;

/**
 * MVP架构的presenter基类
 *
 */
public class NDBasePresenter<V extends AppApi >  extends BasePresenter<V> {

    /**
     * 构造方法
     *
     * @param frameLifecycleProvider
     * @param api
     */
    public NDBasePresenter(Lifecycle frameLifecycleProvider, V api) {
        super(frameLifecycleProvider,api);
    }

}
