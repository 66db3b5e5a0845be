/*
 * Reply for one vehicle: code, msg and the data object mapped onto a CarInfoRequest held in
 * carInfo, with direct getters and setters.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class CarInfoResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * The field name differs from the JSON key data; only the annotation ties them together.
     */
    @SerializedName("data")
    public CarInfoRequest carInfo;

    public CarInfoRequest getCarInfo() {
        return carInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCarInfo(CarInfoRequest carInfo) {
        this.carInfo = carInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
