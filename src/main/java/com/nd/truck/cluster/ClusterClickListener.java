package com.nd.truck.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Receives a tap on a cluster marker with the items grouped under it.
 */
public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
