/*
 * Data holder for one car's map details: plate, speed, heading, position, online flag and notes.
 */
package com.nd.truck.ui.drivestate.drivedynamic;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.nd.truck.AppContext;

public class MapCarDetailBean {

    public String plateNum;
    public float speed;
    public float direction;
    public double longitude;
    public double latitude;
    public String lastAddress;
    public int isOnline;
    public String startAddress;
    public String driverNote;
    public String carNote;


    public String getPlateNum() {
        // While the static AppContext.firstOpen flag is set, a fixed demo label replaces the real
        // plate.
        if (AppContext.firstOpen) {
            return "演示车辆";
        }
        return plateNum;
    }

    /**
     * The context is not read; the point is built straight from the stored latitude and longitude.
     */
    public LatLng getLatLng(Context context) {
        return new LatLng(latitude,longitude);
    }
}
