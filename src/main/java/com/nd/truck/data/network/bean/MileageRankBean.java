/*
 * Holds mileage statistics: a total, a per-date average, a per-vehicle average, a ranking list of
 * MileageCarBean entries, and a distribution given as a list of string-to-double maps. It only
 * stores and returns these values. Nothing here computes or cross-checks them, so the averages
 * need not agree with the total or with the ranking list.
 */
package com.nd.truck.data.network.bean;

import java.util.List;
import java.util.Map;

public class MileageRankBean {

    public double mileDateAvg;

    public List<MileageCarBean> mileRankData;

    /**
     * Each map pairs string keys with double values exactly as they were supplied.
     */
    public List<Map<String, Double>> mileDistribute;

    public double mileSum;

    public double mileVehicleAvg;

    public double getMileDateAvg() {
        return mileDateAvg;
    }

    public List<Map<String, Double>> getMileDistribute() {
        return mileDistribute;
    }

    public List<MileageCarBean> getMileRankData() {
        return mileRankData;
    }

    public double getMileSum() {
        return mileSum;
    }

    public double getMileVehicleAvg() {
        return mileVehicleAvg;
    }

    public void setMileDateAvg(double mileDateAvg) {
        this.mileDateAvg = mileDateAvg;
    }

    public void setMileDistribute(List<Map<String, Double>> mileDistribute) {
        this.mileDistribute = mileDistribute;
    }

    public void setMileRankData(List<MileageCarBean> mileRankData) {
        this.mileRankData = mileRankData;
    }

    public void setMileSum(double mileSum) {
        this.mileSum = mileSum;
    }

    public void setMileVehicleAvg(double mileVehicleAvg) {
        this.mileVehicleAvg = mileVehicleAvg;
    }
}
