// Stand-in for the AMap navigation SDK's AMapNaviPath: the navigation engine is native and not served;
// it holds a path's values, as the AMapNavi stand-in computes them.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList = new ArrayList<>();
    private final List<NaviLatLng> wayPoint = new ArrayList<>();
    private NaviLatLng endPoint;
    private int allTime;
    private int allLength;
    private int tollCost;
    private String labels;
    private int[] cityAdcodeList = new int[0];

    public AMapNaviPath(List<NaviLatLng> coordList, List<NaviLatLng> wayPoint, int allLength, int allTime,
                        int tollCost, String labels) {
        this.coordList.addAll(coordList);
        this.wayPoint.addAll(wayPoint);
        this.endPoint = coordList.get(coordList.size() - 1);
        this.allLength = allLength;
        this.allTime = allTime;
        this.tollCost = tollCost;
        this.labels = labels;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public List<NaviLatLng> getWayPoint() {
        return wayPoint;
    }

    public NaviLatLng getEndPoint() {
        return endPoint;
    }

    /** In seconds. */
    public int getAllTime() {
        return allTime;
    }

    /** In metres. */
    public int getAllLength() {
        return allLength;
    }

    /** In yuan. */
    public int getTollCost() {
        return tollCost;
    }

    public String getLabels() {
        return labels;
    }

    public int[] getCityAdcodeList() {
        return cityAdcodeList;
    }
}
