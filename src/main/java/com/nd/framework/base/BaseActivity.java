/*
 * Base activity that fixes the setup order in onCreate: content view from getLayoutId, then
 * initView, initData and initListener. This way views exist before data and listeners touch them.
 * Posted events go through the shared registry to the subscriptions list, which is unregistered in
 * onDestroy.
 */
package com.nd.framework.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.framework.lifecycle.LifecycleActivity;

import app.repository.event.DataSourceRegistry;
import app.repository.event.Subscriber;
import app.repository.event.Subscription;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends LifecycleActivity implements Subscriber<Object> {

    public List<Subscription> subscribers = new ArrayList<>();

    public void unregisterEvents() {
        DataSourceRegistry.getInstance().unregister(subscribers);
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener();

    public abstract void initView();

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses can override setupContent to replace setContentView; getLayoutId is read only
        // here.
        setupContent(savedInstanceState);
        initView();
        initData(savedInstanceState);
        initListener();
    }

    public void setupContent(Bundle savedInstanceState) {
        setContentView(getLayoutId());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    @Override
    public void post(@NonNull Object event) {
        DataSourceRegistry.getInstance().post(subscribers, event);
    }
}
