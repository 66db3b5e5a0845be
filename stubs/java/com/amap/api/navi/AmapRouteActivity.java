// Stand-in for the AMap navigation SDK's AmapRouteActivity (its built-in route screen): the
// navigation SDK is native and not served. Only the shared mute flag is used.
package com.amap.api.navi;

import android.app.Activity;

public class AmapRouteActivity extends Activity {
    public static boolean isMuteMode;
}
