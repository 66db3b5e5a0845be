// Stand-in for the AMap navigation SDK's NaviSetting: the navigation SDK is native and not served.
// It keeps the privacy settings it is given.
package com.amap.api.navi;

import android.content.Context;

public class NaviSetting {
    static boolean privacyContained;
    static boolean privacyShown;
    static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
