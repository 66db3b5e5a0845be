// Stand-in for the AMap 3D map SDK's SpatialRelationUtil: the map SDK needs native rendering and
// is not served.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * Finds the segment of the line nearest to the point (in the plain latitude/longitude plane,
     * longitude scaled by the cosine of the latitude) and returns the index of its first point
     * together with the nearest point on it. A line of one point gives that point.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        double scale = Math.cos(Math.toRadians(point.latitude));
        double best = Double.MAX_VALUE;
        int bestIndex = 0;
        LatLng bestPoint = points.get(0);
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double ax = a.longitude * scale;
            double bx = b.longitude * scale;
            double px = point.longitude * scale;
            double vx = bx - ax;
            double vy = b.latitude - a.latitude;
            double len = vx * vx + vy * vy;
            double t = len == 0 ? 0 : ((px - ax) * vx + (point.latitude - a.latitude) * vy) / len;
            t = Math.max(0, Math.min(1, t));
            double fx = ax + t * vx;
            double fy = a.latitude + t * vy;
            double d = (fx - px) * (fx - px) + (fy - point.latitude) * (fy - point.latitude);
            if (d < best) {
                best = d;
                bestIndex = i;
                bestPoint = new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude), false);
            }
        }
        return new Pair<>(bestIndex, bestPoint);
    }
}
