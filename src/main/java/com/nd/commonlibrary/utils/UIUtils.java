/*
 * Converts dp to pixels, rounding to nearest (10 dp at density 2.75 gives 28), with system-wide
 * display metrics, so no context is needed.
 */
package com.nd.commonlibrary.utils;

import android.content.res.Resources;

/**
 * Screen measures from the system display metrics.
 */
public class UIUtils {

    public static int dp2Px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
