/*
 * Holds one car's mileage entry: an id, a plate number and a total mileage.
 */
package com.nd.truck.data.network.bean;

import com.nd.truck.AppContext;

public class MileageCarBean {

    public String carId;

    public String plateNo;

    public double mileSum;

    public String getCarId() {
        return carId;
    }

    public double getMileSum() {
        return mileSum;
    }

    /**
     * Returns a fixed placeholder string instead of plateNo whenever AppContext.firstOpen is true.
     * setPlateN writes plateNo directly.
     */
    public String getPlateN() {
        return AppContext.firstOpen ? "演示车辆" : plateNo;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setMileSum(double mileSum) {
        this.mileSum = mileSum;
    }

    public void setPlateN(String plateNo) {
        this.plateNo = plateNo;
    }
}
