/*
 * Writes each setting change to logcat at info level, under the NaviUsage tag.
 */
package app.navi.strategy;

import android.util.Log;

/**
 * Logs navigation setting changes.
 */
public class UsageLogger {

    public static void log(String category, String event) {
        Log.i("NaviUsage", category + ": " + event);
    }
}
