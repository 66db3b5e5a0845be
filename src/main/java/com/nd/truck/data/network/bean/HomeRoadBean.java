/*
 * Plain model of one route, as listed among the user's routes and the recommended routes. It holds
 * start and end points, vehicle dimensions and weights, routing preferences and status fields.
 * There are no @SerializedName annotations, so Gson matches JSON keys to the field names exactly,
 * and renaming a field changes the key it reads. The accessors only copy values.
 */
package com.nd.truck.data.network.bean;

import java.util.List;

public class HomeRoadBean {

    /**
     * Held as long while routID is an int; the two are separate fields and nothing here links
     * them.
     */
    public long id;
    /**
     * A list of int codes; each element must be a whole number in the JSON, or Gson fails the
     * whole parse.
     */
    public List<Integer> adCityCode;
    public int approvedLoad;
    /**
     * These booleans read false when their keys are absent, which is the same as the server
     * sending false.
     */
    public boolean avoidCharges;
    public boolean avoidCongestion;
    public boolean avoidHighSpeed;
    /**
     * Height and width are int but length is double, so only the length can carry a fraction; Gson
     * fails the parse with a JsonSyntaxException if a fractional number meets an int field.
     */
    public int carHeight;
    public double carLength;
    public int carWidth;
    public String createTime;
    /**
     * An int flag rather than a boolean; nothing here interprets its values.
     */
    public int deleted;
    public int endAdCityCode;
    public String endAddressTag;
    public String endCity;
    /**
     * Latitude and longitude are doubles here, while HelpPublishOneStepRequest sends them as
     * Strings.
     */
    public double endLatitude;
    public double endLongitude;
    public String endUid;
    public int grossMass;
    public boolean highSpeed;
    /**
     * With no annotation, the JSON key is literally "isOpenStatus"; only the setter drops the is
     * prefix.
     */
    public boolean isOpenStatus;
    public String remark;
    /**
     * Spelled routID, which is also the JSON key Gson expects.
     */
    public int routID;
    public int startAdCityCode;
    public String startAddressTag;
    public String startCity;
    public double startLatitude;
    public double startLongitude;
    public String startUid;
    public String statusUpdateTime;
    /**
     * An int here, while HelpItem and HelpPublishOneStepRequest carry type as a String.
     */
    public int type;
    /**
     * A String, so a numeric id in the JSON is kept in its text form.
     */
    public String userId;
    public String userName;
    /**
     * Separate from endLatitude and endLongitude; nothing here keeps the list and the two doubles
     * in step.
     */
    public List<Double> endLonLat;
    public List<Double> startLonLat;
    public List<String> cityNames;
    /**
     * Declared List<?>, so Gson fills it with its untyped defaults (maps for objects, Double for
     * numbers, String for text), and callers must cast the elements.
     */
    public List<?> wayPoints;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<Integer> getAdCityCode() {
        return adCityCode;
    }

    public void setAdCityCode(List<Integer> adCityCode) {
        this.adCityCode = adCityCode;
    }

    public int getApprovedLoad() {
        return approvedLoad;
    }

    public void setApprovedLoad(int approvedLoad) {
        this.approvedLoad = approvedLoad;
    }

    public boolean isAvoidCharges() {
        return avoidCharges;
    }

    public void setAvoidCharges(boolean avoidCharges) {
        this.avoidCharges = avoidCharges;
    }

    public boolean isAvoidCongestion() {
        return avoidCongestion;
    }

    public void setAvoidCongestion(boolean avoidCongestion) {
        this.avoidCongestion = avoidCongestion;
    }

    public boolean isAvoidHighSpeed() {
        return avoidHighSpeed;
    }

    public void setAvoidHighSpeed(boolean avoidHighSpeed) {
        this.avoidHighSpeed = avoidHighSpeed;
    }

    public int getCarHeight() {
        return carHeight;
    }

    public void setCarHeight(int carHeight) {
        this.carHeight = carHeight;
    }

    public double getCarLength() {
        return carLength;
    }

    public void setCarLength(double carLength) {
        this.carLength = carLength;
    }

    public int getCarWidth() {
        return carWidth;
    }

    public void setCarWidth(int carWidth) {
        this.carWidth = carWidth;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getEndAdCityCode() {
        return endAdCityCode;
    }

    public void setEndAdCityCode(int endAdCityCode) {
        this.endAdCityCode = endAdCityCode;
    }

    public String getEndAddressTag() {
        return endAddressTag;
    }

    public void setEndAddressTag(String endAddressTag) {
        this.endAddressTag = endAddressTag;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getEndUid() {
        return endUid;
    }

    public void setEndUid(String endUid) {
        this.endUid = endUid;
    }

    public int getGrossMass() {
        return grossMass;
    }

    public void setGrossMass(int grossMass) {
        this.grossMass = grossMass;
    }

    public boolean isHighSpeed() {
        return highSpeed;
    }

    public void setHighSpeed(boolean highSpeed) {
        this.highSpeed = highSpeed;
    }

    public boolean isOpenStatus() {
        return isOpenStatus;
    }

    /**
     * Assigns without "this." because the parameter is named openStatus, not the field name.
     */
    public void setOpenStatus(boolean openStatus) {
        isOpenStatus = openStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRoutID() {
        return routID;
    }

    public void setRoutID(int routID) {
        this.routID = routID;
    }

    public int getStartAdCityCode() {
        return startAdCityCode;
    }

    public void setStartAdCityCode(int startAdCityCode) {
        this.startAdCityCode = startAdCityCode;
    }

    public String getStartAddressTag() {
        return startAddressTag;
    }

    public void setStartAddressTag(String startAddressTag) {
        this.startAddressTag = startAddressTag;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getStartUid() {
        return startUid;
    }

    public void setStartUid(String startUid) {
        this.startUid = startUid;
    }

    public String getStatusUpdateTime() {
        return statusUpdateTime;
    }

    public void setStatusUpdateTime(String statusUpdateTime) {
        this.statusUpdateTime = statusUpdateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list as is; elements still need a cast to their real type.
     */
    public List<?> getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List<?> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public List<Double> getEndLonLat() {
        return endLonLat;
    }

    public void setEndLonLat(List<Double> endLonLat) {
        this.endLonLat = endLonLat;
    }

    public List<Double> getStartLonLat() {
        return startLonLat;
    }

    public void setStartLonLat(List<Double> startLonLat) {
        this.startLonLat = startLonLat;
    }

    public List<String> getCityNames() {
        return cityNames;
    }

    public void setCityNames(List<String> cityNames) {
        this.cityNames = cityNames;
    }
}
