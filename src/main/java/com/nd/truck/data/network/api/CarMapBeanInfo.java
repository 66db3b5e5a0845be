/*
 * Holds one vehicle's live state for the map as Gson fills it from JSON: position, online state,
 * mileage, speed, last address and time, driver, device, service and inspection data. Getters
 * shape values for display: most strings pass through StringUtils.isNullReturnStr, speed and
 * mileage get units appended, and the plate and driver fields switch to fixed demo text while
 * AppContext.firstOpen is set. Flag strings become booleans.
 */
package com.nd.truck.data.network.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.truck.AppContext;

/**
 * 地图上通过哪个接口获取到的车辆信息
 */

public class CarMapBeanInfo {
    /**
     * Primitive fields keep their default when the JSON omits the key, so a missing position reads
     * as 0.0, 0.0 and a missing online reads as false.
     */
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("online")
    public boolean online;
    @SerializedName("mile")
    public String todayMile;
    @SerializedName("lastAddress")
    public String lastAddress;
    @SerializedName("lastTime")
    public String lastTime;
    @SerializedName("lpn")
    public String carNum;
    @SerializedName("organize")
    public String carTeam;
    @SerializedName("tid")
    public String deviceId;
    @SerializedName("speed")
    public String speed;
    @SerializedName("ownerMob")
    public String driverPhone;
    @SerializedName("ownerName")
    public String driverName;
    @SerializedName("annualFlag")
    public String annualFlag;//是否年检
    @SerializedName("serFlag")
    public String serFlag;//二维服务
    @SerializedName("renewFlag")
    public String renewFlag;//保险
    @SerializedName("serEndTime")
    public String endTimeCompass;//二维安全服务结束时间
    @SerializedName("renewInsuranceTime")
    public String endTimeSafe;//车辆保险结束时间
    @SerializedName("annualAuditTime")
    public String endTimeYearSafe;//车辆年检结束时间
    @SerializedName("distanceDays")
    public String distanceDays;//车辆归属地停留天数
    public int compass;

    @SerializedName("direction")
    public int direction;

    @SerializedName("sim")
    public String sim;

    public String getCarNum() {
        // While AppContext.firstOpen is true, fixed demo text replaces the real plate;
        // getDriverName and getDriverPhone do the same, so the three must stay consistent.
        return AppContext.firstOpen ? "演示车辆" : StringUtils.isNullReturnStr(carNum);
    }

    public String getCarTeam() {
        return StringUtils.isNullReturnStr(carTeam);
    }

    public int getCompass() {
        return compass;
    }

    public String getDeviceId() {
        return StringUtils.isNullReturnStr(deviceId);
    }

    public int getDirection() {
        return direction;
    }

    /**
     * Unlike most getters here, this one returns the raw field, so callers can get null.
     */
    public String getDistanceDays() {
        return distanceDays;
    }

    public String getDriverName() {
        return AppContext.firstOpen ? "司机" : StringUtils.isNullReturnStr(driverName);
    }

    public String getDriverPhone() {
        return AppContext.firstOpen ? "0000" : StringUtils.isNullReturnStr(driverPhone);
    }

    public String getEndTimeCompass() {
        return StringUtils.isNullReturnStr(endTimeCompass);
    }

    public String getEndTimeSafe() {
        // Returns "-" when the normalized value is empty, otherwise the raw field. For example, an
        // empty string gives "-", while "x" is returned unchanged.
        return TextUtils.isEmpty(StringUtils.isNullReturnStr(endTimeSafe)) ? "-" : endTimeSafe;
    }

    public String getEndTimeYearSafe() {
        return TextUtils.isEmpty(StringUtils.isNullReturnStr(endTimeYearSafe)) ? "-" : endTimeYearSafe;
    }

    public String getLastAddress() {
        return StringUtils.isNullReturnStr(lastAddress);
    }

    public String getLastTime() {
        return StringUtils.isNullReturnStr(lastTime);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSim() {
        return StringUtils.isNullReturnStr(sim);
    }

    public String getSpeed() {
        // The unit is appended after normalizing, so "60" gives "60km/h". The result always ends
        // in the unit even when speed is absent.
        return StringUtils.isNullReturnStr(speed) + "km/h";
    }

    public String getTodayMile() {
        // Same pattern as getSpeed, but with "km" appended, so "12" gives "12km".
        return StringUtils.isNullReturnStr(todayMile) + "km";
    }

    public boolean isAnnualFlag() {
        // Only the exact string "1" gives true; "0", "true", an empty string or null all give
        // false.
        return !StringUtils.isNullStr(annualFlag) && "1".equals(annualFlag);
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isRenewFlag() {
        // Same rule as isAnnualFlag, applied to renewFlag.
        return !StringUtils.isNullStr(renewFlag) && "1".equals(renewFlag);
    }

    public boolean isserFlag() {
        // Same rule as isAnnualFlag, applied to serFlag.
        return !StringUtils.isNullStr(serFlag) && "1".equals(serFlag);
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setCarTeam(String carTeam) {
        this.carTeam = carTeam;
    }

    public void setCompass(int compass) {
        this.compass = compass;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setEndTimeCompass(String endTimeCompass) {
        this.endTimeCompass = endTimeCompass;
    }

    public void setEndTimeSafe(String endTimeSafe) {
        this.endTimeSafe = endTimeSafe;
    }

    public void setEndTimeYearSafe(String endTimeYearSafe) {
        this.endTimeYearSafe = endTimeYearSafe;
    }

    public void setLastAddress(String lastAddress) {
        this.lastAddress = lastAddress;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTodayMile(String todayMile) {
        this.todayMile = todayMile;
    }
}
