/*
 * Serializable record of one saved route. It holds start and end points (each with city, address
 * tag, coordinates and uid), the vehicle's size and load figures, four routing flags, a city code
 * list, waypoints and a remark. Every field is public and has a plain getter and setter with no
 * checks, so any value, including null or an empty list, is stored exactly as given.
 */
package com.nd.truck.roadcreate.myroad;

import com.nd.truck.data.network.bean.TipBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes all of these fields, so the lists and the TipBean waypoints must hold
 * serializable objects or writing the entity fails.
 */
public class MyRoadEntity implements Serializable {

    /**
     * id is a string and routID is a separate int; they are stored independently and nothing here
     * keeps them in step.
     */
    public String id;
    public int routID;
    /**
     * remark is the text MyRoadAdapter shows in its popup when a row's click area is tapped.
     */
    public String remark;
    public String endAddressTag;
    public String endCity;
    /**
     * Start and end positions are held twice: as separate latitude and longitude doubles, and as
     * the startLonLat and endLonLat lists. Each setter updates only one form, so both must be set
     * to keep them consistent.
     */
    public double startLatitude;
    public double startLongitude;
    public double endLatitude;
    public double endLongitude;
    /**
     * The start and end address tags and cities are the texts MyRoadAdapter puts on each row.
     */
    public String startAddressTag;
    public String startCity;
    /**
     * createTime is kept as a raw string; no parsing or format check happens here.
     */
    public String createTime;
    public String userId;
    public String startUid;
    public String endUid;
    /**
     * carLength is a double while width and height are ints, so a fractional length is kept but
     * fractional widths or heights cannot be stored.
     */
    public double carLength;
    public int carWidth;
    public int carHeight;
    /**
     * These four flags feed the route strategy text in MyRoadAdapter; if never set, they default
     * to false.
     */
    public boolean avoidCongestion;
    public boolean avoidCharges;
    public boolean avoidHighSpeed;
    public boolean highSpeed;
    /**
     * List fields that are never set stay null rather than empty, so callers must check before
     * iterating.
     */
    public List<Integer> adCityCode;
    public List<Double> startLonLat;
    public List<Double> endLonLat;
    public List<TipBean> wayPoints;
    /**
     * Numeric fields that are never set default to 0, which cannot be told apart from a real zero.
     */
    public int approvedLoad;
    public int grossMass;

    /**
     * Getters return the stored list itself, so changes the caller makes to it alter this entity.
     */
    public List<Integer> getAdCityCode() {
        return adCityCode;
    }

    public int getApprovedLoad() {
        return approvedLoad;
    }

    public int getCarHeight() {
        return carHeight;
    }

    public double getCarLength() {
        return carLength;
    }

    public int getCarWidth() {
        return carWidth;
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

    public List<Double> getEndLonLat() {
        return endLonLat;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public String getEndUid() {
        return endUid;
    }

    public int getGrossMass() {
        return grossMass;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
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

    public List<Double> getStartLonLat() {
        return startLonLat;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public String getStartUid() {
        return startUid;
    }

    public String getUserId() {
        return userId;
    }

    public List<TipBean> getWayPoints() {
        return wayPoints;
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

    /**
     * Setters keep the list passed in rather than a copy, so later changes to that list show
     * through this entity.
     */
    public void setAdCityCode(List<Integer> adCityCode) {
        this.adCityCode = adCityCode;
    }

    public void setApprovedLoad(int approvedLoad) {
        this.approvedLoad = approvedLoad;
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

    public void setCarHeight(int carHeight) {
        this.carHeight = carHeight;
    }

    public void setCarLength(double carLength) {
        this.carLength = carLength;
    }

    public void setCarWidth(int carWidth) {
        this.carWidth = carWidth;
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

    public void setEndLonLat(List<Double> endLonLat) {
        this.endLonLat = endLonLat;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setEndUid(String endUid) {
        this.endUid = endUid;
    }

    public void setGrossMass(int grossMass) {
        this.grossMass = grossMass;
    }

    public void setHighSpeed(boolean highSpeed) {
        this.highSpeed = highSpeed;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setStartLonLat(List<Double> startLonLat) {
        this.startLonLat = startLonLat;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setStartUid(String startUid) {
        this.startUid = startUid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWayPoints(List<TipBean> wayPoints) {
        this.wayPoints = wayPoints;
    }

}
