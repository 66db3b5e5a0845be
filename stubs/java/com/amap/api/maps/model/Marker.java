// Stand-in for the AMap 3D map SDK's Marker: the map SDK needs native rendering and is not served.
// It keeps its state and leaves its map's overlay list when removed; the MapView stand-in draws it.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public final class Marker {
    private final String id;
    private final List<Object> overlays;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotateAngle;
    private final float anchorU;
    private final float anchorV;
    private boolean visible;
    private String title;
    private Object object;
    private Animation animation;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(String id, MarkerOptions options, List<Object> overlays) {
        this.id = id;
        this.overlays = overlays;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.rotateAngle = options.getRotateAngle();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.visible = options.isVisible();
        this.title = options.getTitle();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public String getTitle() {
        return title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Returns false when no animation is set.
     */
    public boolean startAnimation() {
        // Plays nothing in this stub and only reports whether an animation was set, whereas the
        // real Marker starts the animation.
        return animation != null;
    }

    /**
     * Only sets a private flag that nothing reads, so no info window appears, whereas the real
     * Marker shows its info window.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
        overlays.remove(this);
    }

    public boolean isRemoved() {
        return removed;
    }
}
