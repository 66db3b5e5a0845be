package com.nd.truck.base;

/**
 * Error code and message handed to BaseView.onErrorCode.
 */
public class BaseModel {

    public int code;
    public String msg;

    public BaseModel(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
