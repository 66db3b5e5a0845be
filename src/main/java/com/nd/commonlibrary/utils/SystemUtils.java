package com.nd.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Process-level actions.
 */
public class SystemUtils {

    /**
     * Finishes the task of the given activity (if it is one) and ends the process.
     */
    public static void exitProcess(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
