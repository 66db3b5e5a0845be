// Stand-in for the AMap 3D map SDK's CameraUpdate: the map SDK needs native rendering and is not
// served. A camera change that is worked out against the current camera and the view size, with
// the Web Mercator projection of 256 dp tiles.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    static final double TILE_DP = 256;

    static final int NEW_POSITION = 0;
    static final int ZOOM_TO = 1;
    static final int ZOOM_BY = 2;
    static final int CHANGE_LATLNG = 3;
    static final int NEW_LATLNG_ZOOM = 4;
    static final int NEW_LATLNG_BOUNDS = 5;

    final int type;
    final CameraPosition position;
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(int type, CameraPosition position, LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.type = type;
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    boolean needsViewSize() {
        return type == NEW_LATLNG_BOUNDS;
    }

    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        switch (type) {
            case NEW_POSITION:
                return new CameraPosition(position.target, clampZoom(position.zoom), position.tilt, position.bearing);
            case ZOOM_TO:
                return new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing);
            case ZOOM_BY:
                return new CameraPosition(current.target, clampZoom(current.zoom + zoom), current.tilt, current.bearing);
            case CHANGE_LATLNG:
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            case NEW_LATLNG_ZOOM:
                return new CameraPosition(target, clampZoom(zoom), current.tilt, current.bearing);
            case NEW_LATLNG_BOUNDS:
                return fitBounds(current, width, height, density);
            default:
                return current;
        }
    }

    private CameraPosition fitBounds(CameraPosition current, int width, int height, float density) {
        if (bounds == null || bounds.southwest == null || bounds.northeast == null) {
            return current;
        }
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double west = unitX(bounds.southwest.longitude);
        double north = unitY(bounds.northeast.latitude);
        double south = unitY(bounds.southwest.latitude);
        double spanX = lngSpan / 360;
        double spanY = south - north;
        LatLng center = new LatLng(latitudeOf((north + south) / 2), longitudeOf(west + spanX / 2));

        double tile = TILE_DP * density;
        double zoomX = spanX > 0 ? log2(Math.max(1, width - 2 * padding) / (tile * spanX)) : MAX_ZOOM;
        double zoomY = spanY > 0 ? log2(Math.max(1, height - 2 * padding) / (tile * spanY)) : MAX_ZOOM;
        return new CameraPosition(center, clampZoom((float) Math.min(zoomX, zoomY)), 0, 0);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /** Longitude to the unit square, 0 at -180 and 1 at 180. */
    static double unitX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to the unit square, 0 at the north edge and 1 at the south edge. */
    static double unitY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double unitX) {
        double x = unitX - Math.floor(unitX);
        return x * 360 - 180;
    }

    static double latitudeOf(double unitY) {
        double y = Math.max(0, Math.min(1, unitY));
        return 90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
    }

    /** Size of the whole world in pixels at the given zoom. */
    static double worldSize(float zoom, float density) {
        return TILE_DP * density * Math.pow(2, zoom);
    }
}
