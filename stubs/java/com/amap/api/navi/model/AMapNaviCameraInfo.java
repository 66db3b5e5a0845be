// Stand-in for the AMap navigation SDK's AMapNaviCameraInfo: the navigation engine is native and not served;
// an interval speed camera as the AMapNavi stand-in's walk passes it.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
    private final int averageSpeed;
    private final int cameraSpeed;
    private final int intervalRemainDistance;

    public AMapNaviCameraInfo(int averageSpeed, int cameraSpeed, int intervalRemainDistance) {
        this.averageSpeed = averageSpeed;
        this.cameraSpeed = cameraSpeed;
        this.intervalRemainDistance = intervalRemainDistance;
    }

    /** The average speed driven since the interval began, km/h. */
    public int getAverageSpeed() {
        return averageSpeed;
    }

    /** The interval's limit, km/h. */
    public int getCameraSpeed() {
        return cameraSpeed;
    }

    /** Metres left to the interval's end. */
    public int getIntervalRemainDistance() {
        return intervalRemainDistance;
    }
}
