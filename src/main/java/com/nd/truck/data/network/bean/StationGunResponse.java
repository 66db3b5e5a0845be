/*
 * Holds a JSON reply whose envelope carries a numeric code, a message and a "data" array, which
 * Gson maps into a list of StationGun entries, each with an id and a gun number. The getters and
 * setters only read and write those public fields.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StationGunResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public List<StationGun> stationGuns;

    public class StationGun{
        @SerializedName("id")
        public int id;
        @SerializedName("gunNo")
        public int gunNo;

        public int getGunNo() {
            return gunNo;
        }

        public int getId() {
            return id;
        }

        public void setGunNo(int gunNo) {
            this.gunNo = gunNo;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<StationGun> getStationGuns() {
        return stationGuns;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStationGuns(List<StationGun> stationGuns) {
        this.stationGuns = stationGuns;
    }
}
