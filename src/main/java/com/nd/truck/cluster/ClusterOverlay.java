/*
 * Places car markers on an AMap, merging items that lie close together at the current zoom into
 * one counted badge. Each camera stop regroups every item from scratch and redraws all markers,
 * and updataData swaps in a new item list the same way. A tap on any drawn marker is passed to the
 * ClusterClickListener with the items it stands for.
 */
package com.nd.truck.cluster;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nd.truck.AppContext;
import com.nd.truck.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups map items that lie within clusterSize pixels of each other at the current zoom into one
 * marker showing their count, and regroups whenever the camera stops moving. With clustering off
 * every item gets its own marker. A tap on a marker reports it with its items.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    public AMap aMap;
    /**
     * Own list filled from the caller's, so later changes to the caller's list are not seen until
     * updataData.
     */
    public List<ClusterItem> items = new ArrayList<>();
    public List<Cluster> clusters = new ArrayList<>();
    public List<Marker> markers = new ArrayList<>();
    /**
     * Grouping radius in screen pixels; it also sizes the badge padding and corners.
     */
    public int clusterSize;
    public boolean clusterEnabled;
    public ClusterClickListener clusterClickListener;

    public ClusterOverlay(AMap aMap, List<ClusterItem> items, int clusterSize, boolean clusterEnabled) {
        this.aMap = aMap;
        this.clusterSize = clusterSize;
        this.clusterEnabled = clusterEnabled;
        if (items != null) {
            this.items.addAll(items);
        }
        // Both listeners are single slots on the map, so these calls replace whatever was set on
        // it before.
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        assignClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        this.clusterClickListener = clusterClickListener;
    }

    public void updataData(List<ClusterItem> items, boolean clusterEnabled) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.clusterEnabled = clusterEnabled;
        assignClusters();
    }

    public void onDestroy() {
        removeMarkers();
        clusters.clear();
        items.clear();
    }

    /**
     * Regrouping happens only in onCameraChangeFinish, once per movement rather than on every
     * frame.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        // Returning false leaves markers not made here to the map's default handling; single-car
        // markers also carry a Cluster, so taps on them are reported and consumed too.
        if (!(object instanceof Cluster)) {
            return false;
        }
        if (clusterClickListener != null) {
            clusterClickListener.onClick(marker, ((Cluster) object).items);
        }
        return true;
    }

    /**
     * Metres covered by clusterSize pixels at the camera's zoom and latitude (Web Mercator scale).
     */
    public final double clusterDistance() {
        CameraPosition camera = aMap.getCameraPosition();
        if (camera == null) {
            // With no camera the radius is 0, and since no distance is below 0 every item gets its
            // own marker.
            return 0;
        }
        double latitude = camera.target == null ? 0 : camera.target.latitude;
        // Example: latitude 0, zoom 10 and clusterSize 100 give 156543.03392 / 1024, about 152.9 m
        // per pixel, so about 15 287 m; at latitude 60 the cosine halves it to about 7 644 m.
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, camera.zoom);
        return metresPerPixel * clusterSize;
    }

    public final void assignClusters() {
        clusters.clear();
        // Greedy first fit: each item joins the first cluster whose centre is closer than the
        // radius, otherwise starts a new one at its own position. Centres never move, so the
        // result depends on item order and members may lie up to twice the radius apart. Example
        // with a 15 km radius: A at 0, B 10 km east and C 20 km east give {A, B} and {C}.
        double distance = clusterEnabled ? clusterDistance() : 0;
        for (ClusterItem item : items) {
            Cluster target = null;
            if (clusterEnabled) {
                for (Cluster cluster : clusters) {
                    if (AMapUtils.calculateLineDistance(item.getPosition(), cluster.center) < distance) {
                        target = cluster;
                        break;
                    }
                }
            }
            if (target == null) {
                target = new Cluster(item.getPosition());
                clusters.add(target);
            }
            target.items.add(item);
        }
        drawMarkers();
    }

    public final void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public final void drawMarkers() {
        // All old markers are removed first, so each pass leaves one marker per cluster.
        removeMarkers();
        for (Cluster cluster : clusters) {
            MarkerOptions options = new MarkerOptions()
                    .position(cluster.center)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(createClusterView(cluster)));
            if (cluster.items.size() == 1) {
                options.title(cluster.items.get(0).getTitle());
            }
            Marker marker = aMap.addMarker(options);
            // The cluster is stored on the marker so onMarkerClick can recover its items.
            marker.setObject(cluster);
            markers.add(marker);
        }
    }

    /**
     * A single item is its plate over an arrow turned to its heading (the car marker's layout); a
     * group is a round badge with its count, green when any item is online, grey otherwise.
     */
    public final View createClusterView(Cluster cluster) {
        if (cluster.items.size() == 1) {
            ClusterItem item = cluster.items.get(0);
            View car = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.layout_item_car, null);
            TextView plate = car.findViewById(R.id.tv_car_number);
            plate.setText(item.getTitle());
            plate.setSelected(item.isOnline());
            // The map turns by the camera bearing, so subtracting it keeps the arrow on the car's
            // compass heading: heading 90 with bearing 30 draws it at 60. The icon is a bitmap
            // made now, so it is corrected only on the next redraw.
            car.findViewById(R.id.iv_direction).setRotation(item.getRotation() - aMap.getCameraPosition().bearing);
            return car;
        }
        boolean online = false;
        for (ClusterItem item : cluster.items) {
            // One online car is enough to colour the whole group green.
            online |= item.isOnline();
        }
        TextView view = new TextView(AppContext.getInstance());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        // Integer division: clusterSize 100 gives padding 10 left and right and 5 top and bottom,
        // and a corner radius of clusterSize gives the badge rounded ends.
        int padding = clusterSize / 10;
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(String.valueOf(cluster.items.size()));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(clusterSize);
        background.setColor(online ? Color.parseColor("#1AAD19") : Color.parseColor("#999999"));
        view.setBackground(background);
        return view;
    }

    /**
     * Items gathered around the position of the first one.
     */
    public static class Cluster {
        /**
         * Fixed at the first member's position; later members are measured against it and the
         * marker is drawn there.
         */
        public final LatLng center;
        public final List<ClusterItem> items = new ArrayList<>();

        public Cluster(LatLng center) {
            this.center = center;
        }
    }
}
