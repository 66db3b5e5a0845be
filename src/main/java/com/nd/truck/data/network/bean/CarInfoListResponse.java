/*
 * Reply carrying a list of vehicles. The data key maps to carInfo, whose elements reuse
 * CarInfoRequest, the same type CarInfoResponse holds for a single vehicle.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarInfoListResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public List<CarInfoRequest> carInfo;

    public List<CarInfoRequest> getCarInfo() {
        return carInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCarInfo(List<CarInfoRequest> carInfo) {
        this.carInfo = carInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
