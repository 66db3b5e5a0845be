// Stand-in for the AMap search SDK's ServiceSettings (the served search jar needs AMap's servers):
// keeps the privacy consent the app reports.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    static volatile boolean privacyShown;
    static volatile boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
