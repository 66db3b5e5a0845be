// Stand-in for the AMap navigation SDK's NaviInfo: the navigation engine is native and not served;
// what the AMapNavi stand-in's walk along the route reports at each step.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final int currentSpeed;
    private final String nextRoadName;
    private final NaviLatLng coord;

    public NaviInfo(int pathRetainDistance, int pathRetainTime, int currentSpeed, String nextRoadName, NaviLatLng coord) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.currentSpeed = currentSpeed;
        this.nextRoadName = nextRoadName;
        this.coord = coord;
    }

    /** Metres left to the destination. */
    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    /** Seconds left to the destination. */
    public int getPathRetainTime() {
        return pathRetainTime;
    }

    /** km/h. */
    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public NaviLatLng getCoord() {
        return coord;
    }
}
