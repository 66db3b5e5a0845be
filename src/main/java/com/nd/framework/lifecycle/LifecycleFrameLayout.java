/*
 * Gives a FrameLayout a LifecycleOwner whose state follows the view: CREATED from construction,
 * RESUMED while attached to a window, back to CREATED on detach, and DESTROYED only when the
 * holder calls onDestroy(). Observers registered through getLifecycle() receive those events.
 */
package com.nd.framework.lifecycle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * FrameLayout with its own lifecycle: created on construction, resumed while attached to a window,
 * stopped when detached, and destroyed by onDestroy().
 */
public abstract class LifecycleFrameLayout extends FrameLayout implements LifecycleOwner {

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecycleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initialisers have run by now, so the registry exists; observers added later are
        // still brought up to CREATED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            // From CREATED the registry steps through STARTED to RESUMED, so observers get
            // ON_START then ON_RESUME; a destroyed layout is not moved.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // DESTROYED and CREATED both fail this check, so a destroyed layout is never touched; from
        // RESUMED observers get ON_PAUSE then ON_STOP.
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        super.onDetachedFromWindow();
    }

    /**
     * No View callback reaches this, so the holder must call it; the check makes repeated calls
     * harmless.
     */
    public void onDestroy() {
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }
}
