// Stand-in for the AMap navigation SDK's NightModeLinearLayout: the navigation SDK is native and not
// served. A plain LinearLayout that records whether it is in night mode.
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NightModeLinearLayout extends LinearLayout implements NightMode {
    private boolean nightMode;

    public NightModeLinearLayout(Context context) {
        super(context);
    }

    public NightModeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void processNightMode(boolean isNightMode) {
        nightMode = isNightMode;
    }
}
