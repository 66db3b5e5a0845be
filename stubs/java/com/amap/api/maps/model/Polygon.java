// Stand-in for the AMap 3D map SDK's Polygon: the map SDK needs native rendering and is not
// served. It keeps its options and leaves its map's overlay list when removed; nothing is drawn.
package com.amap.api.maps.model;

import java.util.List;

public final class Polygon {
    private final String id;
    private final PolygonOptions options;
    private final List<Object> overlays;
    private boolean visible = true;
    private float zIndex;

    public Polygon(String id, PolygonOptions options, List<Object> overlays) {
        this.id = id;
        this.options = options;
        this.overlays = overlays;
    }

    public String getId() {
        return id;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Even-odd ray casting on the plain latitude/longitude plane.
     */
    public boolean contains(LatLng point) {
        List<LatLng> points = options.getPoints();
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public void remove() {
        overlays.remove(this);
    }
}
