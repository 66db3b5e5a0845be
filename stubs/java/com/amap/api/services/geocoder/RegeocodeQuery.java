// Stand-in for the AMap search SDK's RegeocodeQuery (the served search jar needs AMap's servers):
// the point to name and the radius in metres to look for places in; coordinates are taken as
// AMap's, whatever type is named.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }
}
