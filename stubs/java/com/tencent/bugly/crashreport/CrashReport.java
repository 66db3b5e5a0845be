// Stand-in for the Bugly crash-report SDK: the served one reads /proc and uploads to its server,
// neither of which can be had here. It only remembers that it was set up.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static String appId;
    public static boolean debug;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
    }
}
