// Stand-in for the AMap 3D map SDK's MarkerOptions: the map SDK needs native rendering and is not
// served.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    /**
     * Stored but never read, since Marker copies no draggable flag, so markers can't be dragged as
     * they can in the real SDK.
     */
    private boolean draggable;
    private float rotateAngle;
    private boolean flat;
    /**
     * The offsets have no getter and Marker never reads them, so unlike the real SDK they have no
     * effect.
     */
    private int infoWindowOffsetX;
    private int infoWindowOffsetY;
    private boolean visible = true;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions rotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean isFlat() {
        return flat;
    }

    public MarkerOptions setInfoWindowOffset(int offsetX, int offsetY) {
        infoWindowOffsetX = offsetX;
        infoWindowOffsetY = offsetY;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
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
}
