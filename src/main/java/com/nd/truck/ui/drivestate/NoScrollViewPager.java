/*
 * A ViewPager whose swiping can be switched off: while scrollable is false, touches are neither
 * intercepted from child views nor turned into page drags, so pages only change from code.
 */
package com.nd.truck.ui.drivestate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts false, so a new pager ignores swipes until setScroll(true) is called.
     */
    public boolean scrollable;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the touch without running the superclass handler that would drag
        // pages.
        if (scrollable)
            return super.onTouchEvent(ev);
        else
            return true;
    }

    public void setScroll(boolean scroll) {
        scrollable = scroll;
    }
}
