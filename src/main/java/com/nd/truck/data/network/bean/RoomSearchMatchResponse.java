/*
 * Holds the decoded reply of a room search-match call, which Gson fills through the
 * @SerializedName keys. The outer object carries code and msg alongside a data wrapper. That
 * wrapper again has a "data" key holding the RoomMatch list, so in the JSON the list sits at
 * data.data.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomSearchMatchResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public RoomSearchMatch data;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public RoomSearchMatch getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(RoomSearchMatch data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class RoomSearchMatch {

        /**
         * Nothing here gives this list a default, so it is null when the inner "data" key is
         * missing.
         */
        @SerializedName("data")
        public List<RoomMatch> data;

        public List<RoomMatch> getData() {
            return data;
        }

        public void setData(List<RoomMatch> data) {
            this.data = data;
        }
    }

    public class RoomMatch {

        /**
         * Each entry holds this single String, not a list, despite the key's name.
         */
        @SerializedName("cityList")
        public String cityList;

        public String getCityList() {
            return cityList;
        }

        public void setCityList(String cityList) {
            this.cityList = cityList;
        }
    }
}
