/*
 * Built with setStartPoint and setEndPoint, which each fill latitude, longitude, address tag and
 * uid of one end together; remark and wayPoints are set directly on the fields.
 */
package com.nd.truck.data.network.bean;

import app.repository.base.ReloadState;

/**
 * A new route: start and end point with their names, the via points, plus the user's remark.
 */
public class RoadParams extends ReloadState {
    /**
     * Coordinates are primitive doubles, so an end that was never set stays at 0.0 rather than
     * null.
     */
    public double startLatitude;
    public double startLongitude;
    public String startAddressTag;
    public String startUid;
    public double endLatitude;
    public double endLongitude;
    public String endAddressTag;
    public String endUid;
    public String remark;
    public java.util.List<TipBean> wayPoints;

    public void setStartPoint(double latitude, double longitude, String addressTag, String uid) {
        startLatitude = latitude;
        startLongitude = longitude;
        startAddressTag = addressTag;
        startUid = uid;
    }

    public void setEndPoint(double latitude, double longitude, String addressTag, String uid) {
        endLatitude = latitude;
        endLongitude = longitude;
        endAddressTag = addressTag;
        endUid = uid;
    }
}
