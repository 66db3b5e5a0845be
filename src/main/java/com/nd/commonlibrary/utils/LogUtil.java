/*
 * Writes info, debug and error logs under the single tag truck, all gated by the mutable isDebug
 * flag; String.valueOf turns a null message into the text null.
 */
package com.nd.commonlibrary.utils;

import android.util.Log;

/**
 * Logging under one tag; messages are dropped when isDebug is false.
 */
public class LogUtil {

    public static final String TAG = "truck";
    public static boolean isDebug = true;

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
