// Stand-in for the AMap location SDK's AMapLocationQualityReport (see AMapLocationClient): what the
// platform's fix tells of its quality.
package com.amap.api.location;

public class AMapLocationQualityReport {
    private final int satellites;
    private final boolean wifiAble;

    AMapLocationQualityReport(int satellites, boolean wifiAble) {
        this.satellites = satellites;
        this.wifiAble = wifiAble;
    }

    public boolean isWifiAble() {
        return wifiAble;
    }

    public int getGPSSatellites() {
        return satellites;
    }

    public String getNetworkType() {
        return "";
    }

    public long getNetUseTime() {
        return 0;
    }
}
