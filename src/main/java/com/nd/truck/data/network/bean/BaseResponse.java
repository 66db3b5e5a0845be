package com.nd.truck.data.network.bean;

/**
 * Envelope of every server answer: code 200 means success, msg carries the server's message.
 * Responses with a payload add their own data field.
 */
public class BaseResponse {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
