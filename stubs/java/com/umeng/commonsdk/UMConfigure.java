// Stand-in for the Umeng common SDK's UMConfigure: the served jar's classes fail the JVM's
// verifier under Robolectric, and there is no analytics server here. Keeps its settings in memory.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean logEnabled;
    public static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    /** The device id and the MAC address, as the real SDK reports them for test devices. */
    public static String[] getTestDeviceInfo(Context context) {
        return new String[]{DeviceConfig.getDeviceIdForGeneral(context), DeviceConfig.getMac(context)};
    }
}
