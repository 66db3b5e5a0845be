// Stand-in for the AMap 3D map SDK's MapView: the real one renders the map natively, which can't
// run here. A plain FrameLayout with a plain background under the AMap stand-in's polylines and
// markers; taps and drags reach the AMap stand-in.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private static final int BACKGROUND_COLOR = 0xFFF2EFE9;

    private AMap map;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(BACKGROUND_COLOR);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND_COLOR);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(BACKGROUND_COLOR);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * The saved bundle is ignored in this stub, so no map state is restored, unlike the real
     * MapView.
     */
    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    /**
     * An empty body in this stub, whereas the real MapView resumes its native map rendering here;
     * onPause, onLowMemory and onSaveInstanceState below are empty too, unlike their counterparts
     * in the SDK.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (map != null) {
            map.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (map != null && w > 0 && h > 0) {
            map.onViewSizeChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AMap aMap = getMap();
        float x = event.getX();
        float y = event.getY();
        // Only one pointer is tracked; other pointer actions fall through to FrameLayout, so there
        // is no pinch zoom, rotation or tilt as in the real MapView.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    aMap.dragBy(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    aMap.endDrag();
                } else {
                    aMap.tap(x, y);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    aMap.endDrag();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
