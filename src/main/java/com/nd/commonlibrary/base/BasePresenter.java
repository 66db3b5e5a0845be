/*
 * Holds the view a presenter talks to and, when that view is a LifecycleOwner, observes its
 * lifecycle. The no-argument onDestroy clears the view, so getRootView returns null afterwards.
 * The ON_DESTROY handler only removes the observer and leaves the view set.
 */
package com.nd.commonlibrary.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import ui.contract.Destroyable;
import ui.contract.LoadingView;

/**
 * 展示层基类
 * <p>
 */
public class BasePresenter<V extends LoadingView> implements Destroyable,LifecycleObserver {

    public V view;

    public BasePresenter(V view) {
        String simpleName = getClass().getSimpleName();
        this.view = view;
        observeLifecycle();
    }

    public void observeLifecycle(){
        // Registration happens inside the constructor, before any subclass constructor body runs.
        if( view != null && view instanceof LifecycleOwner){
            ((LifecycleOwner) view).getLifecycle().addObserver(this);
        }
    }

    public V getRootView() {
        return view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner){
        owner.getLifecycle().removeObserver(this);
    }

}
