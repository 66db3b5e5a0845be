/*
 * Represents one car's last reported position for the map, usable both as a Serializable value and
 * as a ClusterItem for marker clustering. Gson fills it from JSON, and the serialized names map
 * the keys id and lastDir onto carId and rotation. The ClusterItem methods read these same fields,
 * so the position, title, rotation and online state the cluster sees come straight from the stored
 * values.
 */
package com.nd.truck.ui.drivestate.carmap;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.truck.cluster.ClusterItem;

import java.io.Serializable;

public class CarMapBean implements Serializable, ClusterItem {

    public String plateNum;
    public boolean online;
    public double lastLatitude;
    public double lastLongitude;
    /**
     * The server's id key lands here, so any code that reads carId gets that value.
     */
    @SerializedName("id")
    public String carId;
    /**
     * The heading from the JSON key lastDir is stored here and returned unchanged by getRotation.
     */
    @SerializedName("lastDir")
    public float rotation;


    /**
     * Builds a new LatLng on each call, so later setter calls show up in the next result.
     */
    public LatLng getLatLng() {
        return new LatLng(lastLatitude, lastLongitude);
    }

    public double getLastLatitude() {
        return lastLatitude;
    }

    public double getLastLongitude() {
        return lastLongitude;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setLastLatitude(double lastLatitude) {
        this.lastLatitude = lastLatitude;
    }

    public void setLastLongitude(double lastLongitude) {
        this.lastLongitude = lastLongitude;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    @Override
    public String toString() {
        return "CarMapBean{" +
                "plateNum='" + plateNum + '\'' +
                ", online=" + online +
                ", lastLatitude=" + lastLatitude +
                ", lastLongitude=" + lastLongitude +
                ", carId='" + carId + '\'' +
                ", rotation=" + rotation +
                '}';
    }

    /**
     * Same coordinates as getLatLng, but built with the three-argument LatLng constructor and
     * false as the last argument.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(this.lastLatitude, this.lastLongitude, false);
    }

    @Override
    public String getTitle() {
        return StringUtils.isNullReturnStr(getPlateNum());
    }


    @Override
    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
