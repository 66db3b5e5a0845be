// Stand-in for the AMap navigation SDK's NightMode: the navigation SDK is native and not served.
package com.amap.api.navi.view.nightmode;

public interface NightMode {
    void processNightMode(boolean isNightMode);
}
