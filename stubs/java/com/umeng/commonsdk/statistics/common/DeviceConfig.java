// Stand-in for the Umeng common SDK's DeviceConfig (see UMConfigure): reads the platform's ids.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Apps can no longer read the MAC address: nothing to report. */
    public static String getMac(Context context) {
        return "";
    }
}
