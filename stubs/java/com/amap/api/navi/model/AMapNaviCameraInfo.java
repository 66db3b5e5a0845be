// Stand-in for the AMap navigation SDK's AMapNaviCameraInfo: the navigation engine is native and not served;
// the engine fills this callback argument; here it only holds its values.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
    private int averageSpeed;
    private int cameraSpeed;
    private int intervalRemainDistance;

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }

    public int getIntervalRemainDistance() {
        return intervalRemainDistance;
    }
}
