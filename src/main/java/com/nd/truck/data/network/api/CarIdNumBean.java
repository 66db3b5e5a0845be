/*
 * Holds one vehicle entry from the server, an id and a plate number that Gson fills from the JSON
 * keys "id" and "plateNum". The accessors only read and write those two fields.
 */
package com.nd.truck.data.network.api;

import com.google.gson.annotations.SerializedName;

// 获取企业下面车id等相关信息
public class CarIdNumBean {
    @SerializedName("id")
    public String id;
    /**
     * The JSON key plateNum lands in carNum, so the JSON name and the Java name differ here.
     */
    @SerializedName("plateNum")
    public String carNum;

    public String getCarNum() {
        return carNum;
    }

    public String getId() {
        return id;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "CarIdNumBean{" +
                "id='" + id + '\'' +
                ", carNum='" + carNum + '\'' +
                '}';
    }
}
