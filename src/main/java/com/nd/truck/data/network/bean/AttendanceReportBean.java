/*
 * Attendance report payload: an attendance count kept as a String, mileage and frequency totals
 * and averages as doubles, and a list of RiskCollectBean entries, each reachable through final
 * getters and setters.
 */
package com.nd.truck.data.network.bean;

import java.util.List;

public final class AttendanceReportBean {

    public final String getAttendCount() {
        return this.attendCount;
    }

    /**
     * Casts the stored wildcard list to List<RiskCollectBean>; the result is the same list object
     * the setter stored, not a copy, and null if none was set.
     */
    public final List<RiskCollectBean> getCarRiskMap() {
        return (List<RiskCollectBean>) this.carRiskMap;
    }

    public final double getFrequencyHourAvgTotal() {
        return this.frequencyHourAvgTotal;
    }

    public final double getFrequencyHourSum() {
        return this.frequencyHourSum;
    }

    public final double getMileAvg() {
        return this.mileAvg;
    }

    public final double getMileAvgTotal() {
        return this.mileAvgTotal;
    }

    public final double getMileSum() {
        return this.mileSum;
    }

    public final void setAttendCount(String value) {
        this.attendCount = value;
    }

    public final void setCarRiskMap(List<? extends RiskCollectBean> value) {
        this.carRiskMap = value;
    }

    public final void setFrequencyHourAvgTotal(double value) {
        this.frequencyHourAvgTotal = value;
    }

    public final void setFrequencyHourSum(double value) {
        this.frequencyHourSum = value;
    }

    public final void setMileAvg(double value) {
        this.mileAvg = value;
    }

    public final void setMileAvgTotal(double value) {
        this.mileAvgTotal = value;
    }

    public final void setMileSum(double value) {
        this.mileSum = value;
    }

    /**
     * The only text-valued figure; every other numeric field here is a double that reads 0.0 when
     * unset.
     */
    public String attendCount;
    public List<? extends RiskCollectBean> carRiskMap;
    public double frequencyHourAvgTotal;
    public double frequencyHourSum;
    public double mileAvg;
    public double mileAvgTotal;
    public double mileSum;
}
