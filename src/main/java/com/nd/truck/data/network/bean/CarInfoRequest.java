/*
 * Vehicle description used both as a request body and, through CarInfoListResponse and
 * CarInfoResponse, as reply data. Each JSON key maps to the field of the same name. The no-arg
 * constructor serves Gson and setter-based filling, and the full constructor sets all thirteen
 * fields in one call. It implements Serializable, and only the plateNumber and province getters
 * substitute a value for missing data.
 */
package com.nd.truck.data.network.bean;

import com.nd.commonlibrary.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarInfoRequest implements Serializable {
    @SerializedName("approvedLoad")
    public double approvedLoad;
    /**
     * axleNumber is held as a String, not a number, and is passed through unchanged.
     */
    @SerializedName("axleNumber")
    public String axleNumber;
    @SerializedName("carHeight")
    public double carHeight;
    @SerializedName("carLength")
    public double carLength;
    @SerializedName("carWidth")
    public double carWidth;
    @SerializedName("emission")
    public String emission;
    @SerializedName("grossMass")
    public double grossMass;
    /**
     * id is a primitive long, so a vehicle built without one carries 0.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("plateColor")
    public String plateColor;
    @SerializedName("plateNumber")
    public String plateNumber;
    @SerializedName("powerType")
    public String powerType;
    @SerializedName("province")
    public String province;
    @SerializedName("vehicleType")
    public String vehicleType;

    /**
     * Leaves every field at its default: null for Strings and 0 for numbers.
     */
    public CarInfoRequest() {

    }

    /**
     * Argument order follows the field order above. Several adjacent parameters share a type, such
     * as the three dimensions and the trailing Strings, so swapped arguments still compile.
     */
    public CarInfoRequest(double approvedLoad, String axleNumber, double carHeight, double carLength, double carWidth, String emission, double grossMass, long id, String plateColor, String plateNumber, String powerType, String province, String vehicleType) {
        this.approvedLoad = approvedLoad;
        this.axleNumber = axleNumber;
        this.carHeight = carHeight;
        this.carLength = carLength;
        this.carWidth = carWidth;
        this.emission = emission;
        this.grossMass = grossMass;
        this.id = id;
        this.plateColor = plateColor;
        this.plateNumber = plateNumber;
        this.powerType = powerType;
        this.province = province;
        this.vehicleType = vehicleType;
    }

    public double getApprovedLoad() {
        return approvedLoad;
    }

    public String getAxleNumber() {
        return axleNumber;
    }

    public double getCarHeight() {
        return carHeight;
    }

    public double getCarLength() {
        return carLength;
    }

    public double getCarWidth() {
        return carWidth;
    }

    public String getEmission() {
        return emission;
    }

    public double getGrossMass() {
        return grossMass;
    }

    public long getId() {
        return id;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPlateNumber() {
        // Returns "" when StringUtils.isNullStr flags the plate, so building a string with it gets
        // "" for such values; the raw field is left as is.
        if (StringUtils.isNullStr(plateNumber)){
            return "";
        }else {
            return plateNumber;
        }
    }

    public String getPowerType() {
        return powerType;
    }

    public String getProvince() {
        // Same fallback as getPlateNumber: a flagged province comes back as "".
        if (StringUtils.isNullStr(province)){
            return "";
        }else {
            return province;
        }
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setApprovedLoad(double approvedLoad) {
        this.approvedLoad = approvedLoad;
    }

    public void setAxleNumber(String axleNumber) {
        this.axleNumber = axleNumber;
    }

    public void setCarHeight(double carHeight) {
        this.carHeight = carHeight;
    }

    public void setCarLength(double carLength) {
        this.carLength = carLength;
    }

    public void setCarWidth(double carWidth) {
        this.carWidth = carWidth;
    }

    public void setEmission(String emission) {
        this.emission = emission;
    }

    public void setGrossMass(double grossMass) {
        this.grossMass = grossMass;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPowerType(String powerType) {
        this.powerType = powerType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
