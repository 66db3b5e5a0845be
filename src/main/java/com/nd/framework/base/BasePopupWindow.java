/*
 * Base popup window that applies styling after each show. It reapplies the stored system UI
 * visibility to the anchor view in portrait. On API 23+ it applies status-bar styling when the
 * host activity's status bar is white, and in landscape it fits the anchor view to the status bar.
 * Show calls are dropped while the host activity is finishing, and dismiss once it is destroyed.
 * Events are posted to the subscriptions list, which is unregistered on destroy.
 */
package com.nd.framework.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.nd.framework.lifecycle.LifecyclePopupWIndow;

import app.repository.event.DataSourceRegistry;
import app.repository.event.Subscriber;
import app.repository.event.Subscription;
import app.core.common.util.ViewUtils;
import app.core.common.util.statusbar.StatusBarUtils;

import java.util.List;

public abstract class BasePopupWindow extends LifecyclePopupWIndow implements Subscriber {
    public View anchorView;
    public Context context;
    /**
     * Applied to anchorView in portrait each time the popup is shown.
     */
    public int systemUiVisibility;
    /**
     * Left null by this class; post and unregisterEvents pass whatever a subclass assigns.
     */
    public List<Subscription> subscribers;

    public boolean isLandscape() {
        return null != context && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void unregisterEvents() {
        DataSourceRegistry.getInstance().unregister(subscribers);
    }

    public final void applyStatusBarStyle() {
        // context must be non-null here, unlike in isLandscape, because it is dereferenced without
        // a check.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (anchorView != null) {

                anchorView.setSystemUiVisibility(systemUiVisibility);
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            // Android 6.0 以后可以对状态栏文字颜色和图标进行修改，这块做沉屏处理
            if (null != context && context instanceof Activity) {
                Window window = ((Activity) context).getWindow();
                if ((null != window && Color.WHITE == window.getStatusBarColor())) {
                    StatusBarUtils.applyStatusBarStyle(anchorView, true);
                }
            }
        }
    }

    @Override public void dismiss() {
        // Skipped when the context is a destroyed Activity; non-activity contexts always proceed.
        if (null != context && context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        super.dismiss();
    }

    @Override public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {

        if (null != context && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // Styling runs after super, so the popup is already showing when anchorView is adjusted.
        super.showAsDropDown(anchor, xoff, yoff, gravity);

        applyStatusBarStyle();
        if (isLandscape()) {

            ViewUtils.fitStatusBar(anchorView);
        }
    }

    @Override public void showAtLocation(View parent, int gravity, int x, int y) {

        if (null != context && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // Same order as showAsDropDown: show first, then apply status-bar styling and landscape
        // fitting.
        super.showAtLocation(parent, gravity, x, y);

        applyStatusBarStyle();

        if (isLandscape()) {
            ViewUtils.fitStatusBar(anchorView);
        }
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
