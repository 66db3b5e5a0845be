// Stand-in for the AMap 3D map SDK's SmoothMoveMarker: the map SDK needs native rendering and is
// not served. A marker on the AMap stand-in that a worker thread moves along the points at an
// even speed over the total duration, reporting the distance left to the listener.
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * setPoints stops any run, works out the segment lengths and places the marker at the first point,
 * facing the second. startSmoothMove then starts a worker thread that every 50 ms advances the
 * travelled distance at total length over duration. Under the object's lock it moves and turns the
 * marker, then passes the metres left to the listener until none remain. stopMove interrupts the
 * thread but keeps the travelled distance, so a later start resumes from there.
 */
public class SmoothMoveMarker {

    public interface MoveListener {
        void move(double distance);
    }

    private static final long STEP_MS = 50;

    private final AMap map;
    private final List<LatLng> points = new ArrayList<>();
    private final List<Double> segmentLengths = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private MoveListener moveListener;
    private long totalDurationMs = 10000;
    private double totalLength;
    private volatile double travelled;
    private volatile int index;
    private Thread mover;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    public synchronized void setPoints(List<LatLng> newPoints) {
        stopMove();
        points.clear();
        segmentLengths.clear();
        totalLength = 0;
        travelled = 0;
        index = 0;
        if (newPoints == null || newPoints.isEmpty()) {
            return;
        }
        points.addAll(newPoints);
        for (int i = 1; i < points.size(); i++) {
            double length = AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
            segmentLengths.add(length);
            totalLength += length;
        }
        if (marker == null || marker.isRemoved()) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)).icon(descriptor).anchor(0.5f, 0.5f));
        } else {
            marker.setPosition(points.get(0));
        }
        if (points.size() > 1) {
            marker.setRotateAngle(bearing(points.get(0), points.get(1)));
        }
    }

    /**
     * In seconds.
     */
    public void setTotalDuration(int duration) {
        totalDurationMs = Math.max(0, duration) * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public Marker getMarker() {
        return marker;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Starts, or resumes after stopMove, from the distance already travelled.
     */
    public synchronized void startSmoothMove() {
        if (points.isEmpty() || (mover != null && mover.isAlive())) {
            return;
        }
        final double startDistance = travelled;
        final long startTime = System.currentTimeMillis();
        final double speed = totalDurationMs == 0 ? Double.MAX_VALUE : totalLength / totalDurationMs;
        mover = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    double distance = Math.min(totalLength, startDistance + speed * elapsed);
                    synchronized (SmoothMoveMarker.this) {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        moveTo(distance);
                    }
                    double left = totalLength - distance;
                    if (moveListener != null) {
                        moveListener.move(left);
                    }
                    if (left <= 0) {
                        return;
                    }
                    try {
                        Thread.sleep(STEP_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "SmoothMoveMarker");
        mover.start();
    }

    public synchronized void stopMove() {
        if (mover != null) {
            mover.interrupt();
            mover = null;
        }
    }

    private void moveTo(double distance) {
        travelled = distance;
        double rest = distance;
        int i = 0;
        while (i < segmentLengths.size() - 1 && rest > segmentLengths.get(i)) {
            rest -= segmentLengths.get(i);
            i++;
        }
        if (segmentLengths.isEmpty()) {
            index = 0;
            return;
        }
        LatLng a = points.get(i);
        LatLng b = points.get(i + 1);
        double length = segmentLengths.get(i);
        double t = length == 0 ? 1 : Math.min(1, rest / length);
        index = (t >= 1 && i + 1 == points.size() - 1) ? i + 1 : i;
        marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                a.longitude + (b.longitude - a.longitude) * t, false));
        marker.setRotateAngle(bearing(a, b));
    }

    /**
     * Heading from a to b in degrees, counter-clockwise from north as the map's marker rotation.
     */
    private static float bearing(LatLng a, LatLng b) {
        double dy = b.latitude - a.latitude;
        double dx = (b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude));
        return (float) (360 - Math.toDegrees(Math.atan2(dx, dy))) % 360;
    }
}
