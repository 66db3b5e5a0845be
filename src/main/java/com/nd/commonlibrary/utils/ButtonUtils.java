package com.nd.commonlibrary.utils;

import app.util.ClickUtils;

/**
 * Click throttle per view id, kept in the app's one click guard (app.util.ClickUtils).
 */
public class ButtonUtils {

    /**
     * True when the same view was clicked less than 500 ms ago.
     */
    public static boolean isFastDoubleClick(int viewId) {
        return ClickUtils.isRapidClickKey("view_" + viewId);
    }
}
