/*
 * Generic answer envelope: adds a payload of type T to the code and message inherited from
 * BaseResponse.
 */
package com.nd.truck.data.network.bean;

/**
 * Envelope with a typed payload.
 */
public class BaseEntity<T> extends BaseResponse {

    public T data;

    public BaseEntity() {
    }

    public BaseEntity(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
