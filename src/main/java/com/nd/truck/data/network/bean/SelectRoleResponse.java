/*
 * Carries only code and msg, both read-only through getters; Gson skips any other keys in the
 * reply.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 选择角色响应
 */
public class SelectRoleResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
