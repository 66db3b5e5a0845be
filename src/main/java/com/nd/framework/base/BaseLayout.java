/*
 * Base frame layout that inflates its own content in the constructor and runs beforeInit and
 * initData once content exists. When getLayout returns 0, nothing is inflated in the constructor.
 * In that case onFinishInflate runs init(true), so children declared in XML count as content.
 * Subscriptions are registered on construction and unregistered in onDestroy.
 */
package com.nd.framework.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.nd.framework.lifecycle.LifecycleFrameLayout;

import app.repository.event.DataSourceRegistry;
import app.repository.event.Subscriber;
import app.repository.event.Subscription;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLayout extends LifecycleFrameLayout implements Subscriber {

    public boolean inflated;

    public View contentView;
    public List<Subscription> subscribers = new ArrayList<>();

    public BaseLayout(Context context) {
        this(context, null);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside a subclass's super call, so overridden initAttributes, getLayout,
        // beforeInit and initData see subclass fields before their initialisers have run.
        DataSourceRegistry.getInstance().register(subscribers);
        initAttributes(context, attrs, defStyleAttr);
        init(false);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyle) {

    }

    public void beforeInit() {
        // 初始化之前的一些操作
    }

    public final void init(boolean fromXml) {

        inflated = inflateLayout();
        // Example: a view built in code with getLayout 0 gets inflated false and fromXml false, so
        // beforeInit and initData are never called.
        if (inflated || fromXml) {
            beforeInit();
            initData();
        }
    }

    public void initData() {

    }

    public boolean inflateLayout() {
        if (getLayout() != 0) {
            // attachToRoot is false, so the view gets this layout's params; addView then attaches
            // it explicitly.
            contentView = LayoutInflater.from(getContext()).inflate(getLayout(), this, false);
        }
        if (contentView == null) {
            return false;
        }
        addView(contentView);
        return true;
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        if (!inflated) {
            init(true);
        }
    }

    public void unregisterEvents() {
        DataSourceRegistry.getInstance().unregister(subscribers);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    @Override public void post(@NonNull Object event) {
        DataSourceRegistry.getInstance().post(subscribers, event);
    }

    /**
     * 获取布局数据
     */
    @LayoutRes public int getLayout() {
        return 0;
    }
}
