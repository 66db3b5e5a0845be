// Stand-in for the AMap 3D map SDK's MyLocationStyle: the map SDK needs native rendering and is
// not served. It holds the style of the my-location layer.
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** The layer follows the location and the icon turns with the device; the map stays north up. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    private BitmapDescriptor myLocationIcon;
    private int strokeColor;
    private float strokeWidth;
    private int radiusFillColor;
    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
