// Stand-in for the AMap 3D map SDK's MapsInitializer: the map SDK needs native rendering and is
// not served. It keeps the settings it is given.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    static boolean polyline2Enable = true;
    static boolean privacyShown;
    static boolean privacyContained;
    static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void setPolyline2Enable(boolean enable) {
        polyline2Enable = enable;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
