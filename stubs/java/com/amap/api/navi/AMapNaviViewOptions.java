// Stand-in for the AMap navigation SDK's AMapNaviViewOptions: the navigation view is native and
// not served. It holds the view settings.
package com.amap.api.navi;

/**
 * Stores view settings in plain fields; only the two night-mode settings can be read back.
 */
public class AMapNaviViewOptions {
    private boolean settingMenuEnabled;
    private boolean afterRouteAutoGray;
    private boolean laneInfoShow = true;
    private boolean trafficLine = true;
    private boolean naviNight;
    private boolean autoNaviViewNightMode;

    public void setSettingMenuEnabled(boolean enabled) {
        settingMenuEnabled = enabled;
    }

    public void setAfterRouteAutoGray(boolean enabled) {
        afterRouteAutoGray = enabled;
    }

    public void setLaneInfoShow(boolean show) {
        laneInfoShow = show;
    }

    public void setTrafficLine(boolean enabled) {
        trafficLine = enabled;
    }

    public void setNaviNight(boolean night) {
        naviNight = night;
    }

    public void setAutoNaviViewNightMode(boolean auto) {
        autoNaviViewNightMode = auto;
    }

    public boolean isNaviNight() {
        return naviNight;
    }

    public boolean isAutoNaviViewNightMode() {
        return autoNaviViewNightMode;
    }
}
