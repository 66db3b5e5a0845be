/*
 * Body of a team update. Gson writes the team id, a TeamDetalisResponse.MyRoad, an array of city
 * codes, the current latitude and longitude, a navigateMap string and four route option flags,
 * each under the key in its annotation. The class declares no constructor, so callers create it
 * with the default one and fill it through the setters. It extends ReloadState.
 */
package com.nd.truck.data.network.bean;

import app.repository.base.ReloadState;

import com.google.gson.annotations.SerializedName;

/**
 * 更新车队信息请求值
 */

public class TeamUpdateRequest extends ReloadState {

    /**
     * 车队ID
     */
    @SerializedName("teamId")
    public long teamId;
    /**
     * 个人路线
     */
    @SerializedName("myRoad")
    public TeamDetalisResponse.MyRoad myRoad;
    /**
     * 当前定位所属城市code数组
     */
    @SerializedName("adCityCode")
    public int[] adCityCode;
    /**
     * 纬度
     */
    @SerializedName("latitude")
    public double latitude;
    /**
     * 经度
     */
    @SerializedName("longitude")
    public double longitude;
    /**
     * 可导航地址
     */
    @SerializedName("navigateMap")
    public String navigateMap;
    /**
     * These four flags use the same keys as TeamListResponse.RoadInfo. All default to false, and
     * nothing here stops highSpeed and avoidHighSpeed from both being true.
     */
    @SerializedName("avoidCongestion")
    public boolean avoidCongestion;
    @SerializedName("highSpeed")
    public boolean highSpeed;
    @SerializedName("avoidHighSpeed")
    public boolean avoidHighSpeed;
    @SerializedName("avoidCharges")
    public boolean avoidCharges;

    /**
     * Returns the stored array itself, so changes made through it alter this request.
     */
    public int[] getAdCityCode() {
        return adCityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public TeamDetalisResponse.MyRoad getMyRoad() {
        return myRoad;
    }

    public String getNavigateMap() {
        return navigateMap;
    }

    public long getTeamId() {
        return teamId;
    }

    public boolean isAvoidCharges() {
        return avoidCharges;
    }

    public boolean isAvoidCongestion() {
        return avoidCongestion;
    }

    public boolean isAvoidHighSpeed() {
        return avoidHighSpeed;
    }

    public boolean isHighSpeed() {
        return highSpeed;
    }

    public void setAdCityCode(int[] adCityCode) {
        this.adCityCode = adCityCode;
    }

    public void setAvoidCharges(boolean avoidCharges) {
        this.avoidCharges = avoidCharges;
    }

    public void setAvoidCongestion(boolean avoidCongestion) {
        this.avoidCongestion = avoidCongestion;
    }

    public void setAvoidHighSpeed(boolean avoidHighSpeed) {
        this.avoidHighSpeed = avoidHighSpeed;
    }

    public void setHighSpeed(boolean highSpeed) {
        this.highSpeed = highSpeed;
    }

    /**
     * Latitude and longitude default to 0.0 and are set independently, so set both, or the body
     * carries one 0.0 coordinate.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMyRoad(TeamDetalisResponse.MyRoad myRoad) {
        this.myRoad = myRoad;
    }

    public void setNavigateMap(String navigateMap) {
        this.navigateMap = navigateMap;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}
