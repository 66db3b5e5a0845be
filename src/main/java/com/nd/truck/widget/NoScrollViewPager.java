/*
 * A ViewPager whose swipe paging can be turned off. While scrollEnabled is false, both touch hooks
 * return false, so the pager neither intercepts touches nor pages by dragging. Touches can then
 * reach the page content.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean scrollEnabled = false; // 手动设置ViewPager要不要进行滑动

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the children instead of letting the pager take
        // it for a swipe.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // When disabled, false also reports the event as unhandled to the parent.
        if (scrollEnabled) {
            return super.onTouchEvent(evt);
        } else {
            return false;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Paging stays off until this is called with true.
     */
    public void setScanScroll(boolean mScrollEnabled) {
        this.scrollEnabled = mScrollEnabled;
    }
}
