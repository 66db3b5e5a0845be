/*
 * Gives a PopupWindow a LifecycleOwner that is RESUMED while the window is shown and CREATED while
 * it is hidden, so observers can start and stop work with its visibility. onDestroy() closes the
 * window if needed and ends the lifecycle; after that, showing it again no longer moves the state.
 */
package com.nd.framework.lifecycle;

import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * PopupWindow with its own lifecycle: created on construction, resumed while shown, stopped when
 * dismissed, and destroyed by onDestroy().
 */
public abstract class LifecyclePopupWIndow extends PopupWindow implements LifecycleOwner {

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecyclePopupWIndow() {
        super();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Runs after the platform show call; if the window was already shown, ON_RESUME on a RESUMED
     * registry changes nothing.
     */
    public void markShown() {
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // PopupWindow's shorter showAsDropDown overloads pass through this four-argument one, so
        // they are tracked as well.
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        markShown();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        markShown();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A popup never shown is still CREATED, so dismissing it sends nothing; from RESUMED
        // observers get ON_PAUSE then ON_STOP.
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    public void onDestroy() {
        // Closing the window first means it is not left on screen once its lifecycle has ended.
        if (isShowing()) {
            dismiss();
        }
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }
}
