/*
 * A RecyclerView whose rows can be dragged left to reveal a menu held in the row's second child,
 * and that then settle fully open or fully closed. onInterceptTouchEvent records the touched row
 * on ACTION_DOWN, snaps shut another row left open, and takes over the gesture once a horizontal
 * fling or drag is seen. onTouchEvent then scrolls that row by the finger's movement and, on
 * release, starts a Scroller animation that computeScroll applies frame by frame. slidingItem,
 * menuWidth, isSliding and lastX carry the gesture's state between these calls, and both handlers
 * feed one shared VelocityTracker.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    /**
     * Animates slidingItem's scrollX after release; computeScroll reads it on each frame.
     */
    public Scroller scroller;
    /**
     * Minimum horizontal travel in pixels before a move counts as a slide.
     */
    public int touchSlop;
    public VelocityTracker velocityTracker;
    //滑动的item
    public ViewGroup slidingItem;
    //记录位置
    public int slidingPosition;
    //按下时X坐标
    public float downX;
    //按下时Y坐标
    public float downY;
    //是否正在滑动
    public boolean isSliding;
    /**
     * X of the previous MOVE, so that each MOVE scrolls the row only by the new delta.
     */
    public float lastX;
    /**
     * Width of the row's second child, which is the farthest the row may scroll; -1 marks a row
     * that is not dragged.
     */
    public int menuWidth;
    /**
     * Reused by pointToPosition so that a touch does not allocate a new Rect.
     */
    public Rect hitRect;


    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    //获取点击的Item索引
    public int pointToPosition(int x, int y) {
        // Walks the children from last to first and returns the first visible position plus the
        // index of the first visible child whose hit rect holds the point, e.g. first visible 10
        // and child 3 gives 13; -1 if none. Requires a LinearLayoutManager.
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (hitRect == null) {
            hitRect = new Rect();
        }
        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(hitRect);
                if (hitRect.contains(x, y)) {
                    return first + i;
                }
            }
        }
        return -1;
    }

    /**
     * Snaps the last touched row back to offset 0 without animation.
     */
    public void closeSlidingItem() {
        if (slidingItem != null) {
            if (slidingItem.getScrollX() != 0) {
                slidingItem.scrollTo(0, 0);
            }
        }
    }

    /**
     * Obtained lazily, so the samples from ACTION_DOWN onward are already there when onTouchEvent
     * asks for a velocity.
     */
    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            // Nulling makes the next trackVelocity obtain a fresh tracker.
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // While the animation runs, the current X is applied to the row, and invalidate schedules
        // another computeScroll call until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            slidingItem.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // Used as the units for computeCurrentVelocity; 1000 gives pixels per second.
        int smoothScrollbarEnabled = 1000;
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a settle animation still running, so the new touch starts from the row's
                // current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = x;
                downY = y;
                isSliding = false;
                View oldSlidingItem;
                //获取点击的Item索引
                slidingPosition = pointToPosition(x, y);
                if (slidingPosition != RecyclerView.NO_POSITION) {
                    oldSlidingItem = slidingItem;
                    int f = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                    // The child index is the position minus the first visible position, the
                    // inverse of pointToPosition.
                    View child = getChildAt(slidingPosition - f);
                    slidingItem = child instanceof ViewGroup ? (ViewGroup) child : null;

                    // A different row still open from an earlier gesture is snapped shut.
                    if (oldSlidingItem != null && slidingItem != oldSlidingItem && oldSlidingItem.getScrollX() != 0) {
                        oldSlidingItem.scrollTo(0, 0);
                    }
                    // Only a row with exactly two children slides; content plus a 240 px menu lets
                    // it scroll from 0 to 240.
                    if (slidingItem != null && slidingItem.getChildCount() == 2) {
                        //记录滑动最大值
                        menuWidth = slidingItem.getChildAt(1).getWidth();
                    } else {
                        menuWidth = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(smoothScrollbarEnabled);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // Intercepts when horizontal speed exceeds 600 px/s and beats vertical speed, or
                // when horizontal travel reaches touchSlop and beats vertical travel, e.g. 30 px
                // across and 10 px down with a slop of 24. Returning true sends the later events
                // to onTouchEvent.
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSliding = true;
                    return true;
                } else if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    isSliding = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;

        }

        // Any other gesture is left to RecyclerView, which keeps vertical scrolling.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSliding && slidingPosition != RecyclerView.NO_POSITION) {
            float x = event.getX();
            trackVelocity(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (menuWidth != -1) {
                        // dx is positive when the finger moves left, which raises scrollX and
                        // opens the menu.
                        float dx = lastX - x;
                        // A step is applied only if the offset stays within (0, menuWidth]; an
                        // overshooting step is dropped whole, e.g. at 230 of 240 a dx of 15 is
                        // skipped. lastX is still updated, so the dropped distance is not
                        // replayed.
                        if (slidingItem.getScrollX() + dx <= menuWidth && slidingItem.getScrollX() + dx > 0) {
                            slidingItem.scrollBy((int) dx, 0);
                        }
                        lastX = x;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (menuWidth != -1) {
                        int moveX = slidingItem.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        // A fast leftward fling opens fully, a rightward one of at least 600 px/s
                        // closes, and otherwise the half-menu mark decides. The duration in ms
                        // equals the remaining pixels, e.g. 100 of 240 opens over 140 ms.
                        if (velocityTracker.getXVelocity() < -600) {
                            scroller.startScroll(moveX, 0, menuWidth - moveX, 0, Math.abs(menuWidth - moveX));
                        } else if (velocityTracker.getXVelocity() >= 600) {
                            scroller.startScroll(moveX, 0, -moveX, 0, Math.abs(moveX));
                        } else {
                            if (moveX >= menuWidth / 2) {
                                scroller.startScroll(moveX, 0, menuWidth - moveX, 0, Math.abs(menuWidth - moveX));
                            } else {
                                scroller.startScroll(moveX, 0, -moveX, 0, Math.abs(moveX));
                            }
                        }
                        // Triggers computeScroll, which drives the settle animation.
                        invalidate();
                    }
                    // Resets the gesture state, so later events fall through to RecyclerView until
                    // another slide is intercepted.
                    menuWidth = -1;
                    isSliding = false;
                    slidingPosition = RecyclerView.NO_POSITION;
                    recycleVelocityTracker();
                    break;
            }
            return true;
        }
        // For a gesture that is not a slide, the last touched row is closed before normal
        // RecyclerView handling.
        closeSlidingItem();
        recycleVelocityTracker();
        return super.onTouchEvent(event);
    }

}
