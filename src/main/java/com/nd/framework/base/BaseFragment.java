/*
 * Base fragment that builds its view from getCustomView or, when that returns null, by inflating
 * getLayoutId, then passes the view to onCustomViewCreated. After the activity is created it calls
 * initData and then onFragmentReady. The subscriptions list is unregistered when the view is
 * destroyed.
 */
package com.nd.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.framework.lifecycle.LifecycleFragment;

import app.repository.event.DataSourceRegistry;
import app.repository.event.Subscriber;
import app.repository.event.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> fragment基类
 */

public abstract class BaseFragment extends LifecycleFragment implements Subscriber {

    public List<Subscription> subscribers = new ArrayList<>();

    // 获取对应fragment的布局
    public abstract int getLayoutId();

    public View getCustomView() {
        return null;
    }

    public BaseFragment() {
        String tagName = getClass().getSimpleName();
    }

    @Override
    public void post(@NonNull Object event) {
        DataSourceRegistry.getInstance().post(subscribers, event);
    }

    public void onCustomViewCreated(View customView) {

    }

    // 初始化数据，包括从Bundle获取到的数据
    // onActivityCreated生命周期中调用
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View customView = getCustomView();
        if (customView == null) {
            // Inflating with a null parent means the root's XML layout params are not applied.
            customView = View.inflate(getContext(), getLayoutId(), null);
        }
        onCustomViewCreated(customView);

        return customView;
    }

    // 初始化完成后，最开始的操作
    public void onFragmentReady() {

    }

    public void unregisterEvents() {
        DataSourceRegistry.getInstance().unregister(subscribers);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are released with the view, not with the fragment instance.
        unregisterEvents();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs before onFragmentReady, so the ready hook can rely on data prepared from
        // the saved state.
        initData(savedInstanceState);
        onFragmentReady();
    }
}
