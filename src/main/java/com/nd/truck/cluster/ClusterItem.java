package com.nd.truck.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A point the ClusterOverlay can group: a car on the map.
 */
public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    float getRotation();

    String getCarId();

    boolean isOnline();
}
