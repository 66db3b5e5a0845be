/*
 * Holds asyn and derives a boolean from it.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class SolraNoData {
    @SerializedName("asyn")
    public String asyn;

    public String getAsyn() {
        return asyn;
    }

    /**
     * 是否需要进度条
     */
    public boolean isNeedProgress() {
        // True only when asyn is exactly "0"; null or any other value gives false.
        return "0".equals(getAsyn());
    }
}
