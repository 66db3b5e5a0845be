/*
 * Gson-mapped envelope for home screen vehicle data: code, msg, and a CarDataBean read from
 * "data".
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 首页车辆数据响应
 */

public class HomeCarData {

    @SerializedName("code")
    public int code;
    /**
     * Stays null when the response has no "data" object, so check it before use.
     */
    @SerializedName("data")
    public CarDataBean data;
    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public CarDataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CarDataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}
