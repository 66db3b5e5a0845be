// Stand-in for the AMap navigation SDK's NightModeCheckBox: the navigation SDK is native and not
// served. A plain CheckBox that records whether it is in night mode.
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class NightModeCheckBox extends CheckBox implements NightMode {
    private boolean nightMode;

    public NightModeCheckBox(Context context) {
        super(context);
    }

    public NightModeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void processNightMode(boolean isNightMode) {
        nightMode = isNightMode;
    }
}
