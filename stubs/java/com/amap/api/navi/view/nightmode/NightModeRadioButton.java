// Stand-in for the AMap navigation SDK's NightModeRadioButton: the navigation SDK is native and not
// served. A plain RadioButton that records whether it is in night mode.
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class NightModeRadioButton extends RadioButton implements NightMode {
    private boolean nightMode;

    public NightModeRadioButton(Context context) {
        super(context);
    }

    public NightModeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void processNightMode(boolean isNightMode) {
        nightMode = isNightMode;
    }
}
