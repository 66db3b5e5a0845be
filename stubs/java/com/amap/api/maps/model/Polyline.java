// Stand-in for the AMap 3D map SDK's Polyline: the map SDK needs native rendering and is not
// served. It keeps its options and leaves its map's overlay list when removed; the MapView stand-in
// draws it.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final String id;
    private final PolylineOptions options;
    private final List<Object> overlays;

    public Polyline(String id, PolylineOptions options, List<Object> overlays) {
        this.id = id;
        this.options = options;
        this.overlays = overlays;
    }

    public String getId() {
        return id;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void setColor(int color) {
        options.color(color);
    }

    public void setZIndex(float zIndex) {
        options.zIndex(zIndex);
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public void remove() {
        overlays.remove(this);
    }
}
