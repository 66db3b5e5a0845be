package com.nd.truck.data.network.bean;

/**
 * Risk count of one car for a scene.
 */
public class RiskCarBean {
    public String carId;
    public String plateNum;
    public String count;

    public String getPlateNum() {
        return plateNum;
    }

    public String getCount() {
        return count;
    }
}
