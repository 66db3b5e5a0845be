// Stand-in for the AMap navigation SDK's AMapHudView: the real HUD is drawn from the native
// navigation engine, which can't run here. A plain FrameLayout that keeps its listener.
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapHudView extends FrameLayout {
    private AMapHudViewListener listener;

    public AMapHudView(Context context) {
        super(context);
    }

    public AMapHudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapHudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHudViewListener(AMapHudViewListener listener) {
        this.listener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        listener = null;
    }
}
