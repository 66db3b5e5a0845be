/*
 * Pairs a numeric car id with a device id in one object for a device check.
 */
package com.nd.truck.ui.pellerio.model;

public class CheckDevice {

    public long carId;//车辆id
    public String deviceId;
    public CheckDevice(long carId, String deviceId) {
        this.carId = carId;
        this.deviceId = deviceId;
    }
}
