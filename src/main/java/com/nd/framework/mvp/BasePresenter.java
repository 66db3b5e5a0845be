package com.nd.framework.mvp;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.repository.event.Subscriber;

/**
 * Presenter base bound to a lifecycle: the view reference is dropped when the lifecycle reaches
 * ON_DESTROY, so callers must null-check mView.
 */
public class BasePresenter<V> implements LifecycleObserver, Subscriber<Object> {

    @Nullable
    public V mView;
    public Lifecycle lifecycle;

    public BasePresenter(Lifecycle lifecycle, V view) {
        this.lifecycle = lifecycle;
        this.mView = view;
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    @Nullable
    public V getView() {
        return mView;
    }

    @Nullable
    public V getBaseView() {
        return mView;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        mView = null;
    }
}
