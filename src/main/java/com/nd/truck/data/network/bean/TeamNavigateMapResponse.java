/*
 * Decodes a reply whose "data" object holds one string. For example,
 * {"code":1,"msg":"m","data":{"navigateMap":"x"}} makes getNavigateMap().getNavigateMap() return
 * "x".
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class TeamNavigateMapResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public NavigateMap navigateMap;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public NavigateMap getNavigateMap() {
        return navigateMap;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNavigateMap(NavigateMap navigateMap) {
        this.navigateMap = navigateMap;
    }

    /**
     * The inner field and getter share the outer ones' name, so the two getNavigateMap methods
     * return different types: NavigateMap outside and String inside.
     */
    public class NavigateMap {

        @SerializedName("navigateMap")
        public String navigateMap;

        public String getNavigateMap() {
            return navigateMap;
        }

        public void setNavigateMap(String navigateMap) {
            this.navigateMap = navigateMap;
        }
    }
}
