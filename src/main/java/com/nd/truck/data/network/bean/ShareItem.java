/*
 * Represents one share entry as delivered inside the lists of ShareSwitchResponse; it is flat,
 * with no envelope and no nested types. It combines share fields (id, type, description, icon)
 * with area fields (id, rule, time, navigation map) and a map position. Gson fills every field by
 * its @SerializedName key, and missing keys leave Strings null, numbers 0 and booleans false.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class ShareItem {

    @SerializedName("areaDescription")
    public String areaDescription;

    @SerializedName("areaId")
    public String areaId;

    @SerializedName("areaNavigateMap")
    public String areaNavigateMap;

    @SerializedName("areaRule")
    public String areaRule;

    @SerializedName("areaTime")
    public String areaTime;

    /**
     * dataSource is an int code, and ShareDetails uses the same key.
     */
    @SerializedName("dataSource")
    public int dataSource;

    @SerializedName("iconPath")
    public String iconPath;

    /**
     * The accessors are isDiscount() and setDiscount(), which drop the "is" prefix, while the JSON
     * key stays "isDiscount".
     */
    @SerializedName("isDiscount")
    public boolean isDiscount;

    /**
     * Latitude and longitude are doubles here, parsed from JSON numbers. If both are missing they
     * read as 0.0, 0.0, which is a real point on the map and not a marker for an absent position.
     */
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("needNotify")
    public boolean needNotify;

    @SerializedName("shareDescription")
    public String shareDescription;

    /**
     * Here shareId is a String, while ShareEvaluateRequest sends it as a long.
     */
    @SerializedName("shareId")
    public String shareId;

    /**
     * This integer type code has no mapping in this class; ShareDetails uses the key "shareTypes"
     * for its type instead.
     */
    @SerializedName("shareType")
    public int shareType;

    /**
     * ShareMeun.RoadDetalis uses the same switchName key.
     */
    @SerializedName("switchName")
    public String switchName;

    public String getAreaDescription() {
        return areaDescription;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaNavigateMap() {
        return areaNavigateMap;
    }

    public String getAreaRule() {
        return areaRule;
    }

    public String getAreaTime() {
        return areaTime;
    }

    public int getDataSource() {
        return dataSource;
    }

    public String getIconPath() {
        return iconPath;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareId() {
        return shareId;
    }

    public int getShareType() {
        return shareType;
    }

    public String getSwitchName() {
        return switchName;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setAreaDescription(String areaDescription) {
        this.areaDescription = areaDescription;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaNavigateMap(String areaNavigateMap) {
        this.areaNavigateMap = areaNavigateMap;
    }

    public void setAreaRule(String areaRule) {
        this.areaRule = areaRule;
    }

    public void setAreaTime(String areaTime) {
        this.areaTime = areaTime;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }
}
