/*
 * Read-only reply wrapper: code, msg and a SolraNoData payload, with getters but no setters.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class SolraNoResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * data stays null when the JSON lacks it, so check it before calling isNeedProgress.
     */
    @SerializedName("data")
    public SolraNoData data;


    public int getCode() {
        return code;
    }

    public SolraNoData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
