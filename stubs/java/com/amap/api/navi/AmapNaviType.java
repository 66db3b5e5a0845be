// Stand-in for the AMap navigation SDK's AmapNaviType: the navigation SDK is native and not
// served.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, MOTORCYCLE
}
