/*
 * Gson-mapped response whose "data" is a JSON array of TeamItem entries, wrapped in the usual code
 * and msg envelope.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryTeamResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * Null when the key is absent; an empty array yields an empty list.
     */
    @SerializedName("data")
    public List<TeamItem> data;

    public int getCode() {
        return code;
    }

    public List<TeamItem> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<TeamItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
