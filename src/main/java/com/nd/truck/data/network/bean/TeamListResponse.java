/*
 * Decodes the team list reply. Gson reads code and msg and builds a TeamList from "data". That
 * TeamList holds a RoadInfo, a list of TeamItem entries, a remaining count, a hasRoad flag and a
 * ShareMeun. RoadInfo carries a route's ids, cities, coordinates, route option flags and
 * LocationBean way points. Both nested classes are inner classes, so each instance is tied to an
 * outer TeamListResponse.
 */
package com.nd.truck.data.network.bean;

import com.nd.truck.ui.fleet.create.LocationBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamListResponse implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * This stays null when the reply has no "data" key, so callers must check it before reaching
     * roadInfo or teamItems.
     */
    @SerializedName("data")
    public TeamList data;

    public int getCode() {
        return code;
    }

    public TeamList getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(TeamList data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Holds everything under "data". As an inner class, code outside needs an outer
     * TeamListResponse to create one with new.
     */
    public class TeamList {

        /**
         * roadInfo is null when its key is missing. hasRoad is decoded separately, and nothing
         * here keeps the two in agreement.
         */
        @SerializedName("roadInfo")
        public RoadInfo roadInfo;
        /**
         * The JSON key is "teams", not the field name. The list is null if the key is missing and
         * empty if the array is empty.
         */
        @SerializedName("teams")
        public List<TeamItem> teamItems;
        /**
         * remainCount defaults to 0 when absent, and this class does not relate it to the size of
         * teamItems.
         */
        @SerializedName("remainCount")
        public int remainCount;
        @SerializedName("hasRoad")
        public boolean hasRoad;
        /**
         * The key is spelled "shareMenu" while the field and its type use ShareMeun, so keep the
         * annotation if the field is renamed.
         */
        @SerializedName("shareMenu")
        public ShareMeun shareMeun;

        public int getRemainCount() {
            return remainCount;
        }

        public RoadInfo getRoadInfo() {
            return roadInfo;
        }

        public ShareMeun getShareMeun() {
            return shareMeun;
        }

        public List<TeamItem> getTeamItems() {
            return teamItems;
        }

        public boolean isHasRoad() {
            return hasRoad;
        }

        public void setHasRoad(boolean hasRoad) {
            this.hasRoad = hasRoad;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public void setRoadInfo(RoadInfo roadInfo) {
            this.roadInfo = roadInfo;
        }

        public void setShareMeun(ShareMeun shareMeun) {
            this.shareMeun = shareMeun;
        }

        public void setTeamItems(List<TeamItem> teamItems) {
            this.teamItems = teamItems;
        }
    }

    /**
     * RoadInfo implements Serializable, but as an inner class it keeps a hidden reference to its
     * TeamListResponse. Serializing a RoadInfo therefore also writes that enclosing response,
     * which is Serializable too.
     */
    public class RoadInfo implements Serializable {

        /**
         * id, userId and carId are longs while routID is an int, read from the key "routID" with
         * exactly that casing.
         */
        @SerializedName("id")
        public long id;
        @SerializedName("routID")
        public int routID;
        @SerializedName("userId")
        public long userId;
        @SerializedName("carId")
        public long carId;
        /**
         * Each end of the route is described by a uid, a city, a latitude and longitude pair and
         * an address tag. All are decoded independently, so any of them may be null or 0 on its
         * own.
         */
        @SerializedName("startUid")
        public String startUid;
        @SerializedName("endUid")
        public String endUid;
        @SerializedName("startCity")
        public String startCity;
        @SerializedName("endCity")
        public String endCity;
        /**
         * Coordinates default to 0.0 when the key is missing, so a 0.0, 0.0 pair can mean an
         * absent point rather than a real one.
         */
        @SerializedName("startLatitude")
        public double startLatitude;
        @SerializedName("startLongitude")
        public double startLongitude;
        @SerializedName("endLatitude")
        public double endLatitude;
        @SerializedName("endLongitude")
        public double endLongitude;
        @SerializedName("createTime")
        public String createTime;
        /**
         * The four route option flags are separate booleans that default to false, and nothing
         * here stops highSpeed and avoidHighSpeed from both being true.
         */
        @SerializedName("avoidCongestion")
        public boolean avoidCongestion;
        @SerializedName("highSpeed")
        public boolean highSpeed;
        @SerializedName("avoidHighSpeed")
        public boolean avoidHighSpeed;
        @SerializedName("avoidCharges")
        public boolean avoidCharges;
        @SerializedName("startAddressTag")
        public String startAddressTag;
        @SerializedName("endAddressTag")
        public String endAddressTag;
        /**
         * The key is "wayPoints" but the field and its accessors use the name wayPointVos. The
         * list is null when the key is absent.
         */
        @SerializedName("wayPoints")
        public List<LocationBean> wayPointVos;

        public long getCarId() {
            return carId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndAddressTag() {
            return endAddressTag;
        }

        public String getEndCity() {
            return endCity;
        }

        public double getEndLatitude() {
            return endLatitude;
        }

        public double getEndLongitude() {
            return endLongitude;
        }

        public String getEndUid() {
            return endUid;
        }

        public long getId() {
            return id;
        }

        public int getRoutID() {
            return routID;
        }

        public String getStartAddressTag() {
            return startAddressTag;
        }

        public String getStartCity() {
            return startCity;
        }

        public double getStartLatitude() {
            return startLatitude;
        }

        public double getStartLongitude() {
            return startLongitude;
        }

        public String getStartUid() {
            return startUid;
        }

        public long getUserId() {
            return userId;
        }

        public List<LocationBean> getWayPointVos() {
            return wayPointVos;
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

        public void setAvoidCharges(boolean avoidCharges) {
            this.avoidCharges = avoidCharges;
        }

        public void setAvoidCongestion(boolean avoidCongestion) {
            this.avoidCongestion = avoidCongestion;
        }

        public void setAvoidHighSpeed(boolean avoidHighSpeed) {
            this.avoidHighSpeed = avoidHighSpeed;
        }

        public void setCarId(long carId) {
            this.carId = carId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndAddressTag(String endAddressTag) {
            this.endAddressTag = endAddressTag;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public void setEndLatitude(double endLatitude) {
            this.endLatitude = endLatitude;
        }

        public void setEndLongitude(double endLongitude) {
            this.endLongitude = endLongitude;
        }

        public void setEndUid(String endUid) {
            this.endUid = endUid;
        }

        public void setHighSpeed(boolean highSpeed) {
            this.highSpeed = highSpeed;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setRoutID(int routID) {
            this.routID = routID;
        }

        public void setStartAddressTag(String startAddressTag) {
            this.startAddressTag = startAddressTag;
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public void setStartLatitude(double startLatitude) {
            this.startLatitude = startLatitude;
        }

        public void setStartLongitude(double startLongitude) {
            this.startLongitude = startLongitude;
        }

        public void setStartUid(String startUid) {
            this.startUid = startUid;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setWayPointVos(List<LocationBean> wayPointVos) {
            this.wayPointVos = wayPointVos;
        }
    }

}
