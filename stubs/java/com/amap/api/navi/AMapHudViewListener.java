// Stand-in for the AMap navigation SDK's AMapHudViewListener: the HUD view is native and not
// served.
package com.amap.api.navi;

public interface AMapHudViewListener {
    void onHudViewCancel();
}
