package com.nd.truck.data.network.bean;

/**
 * The user's points, as shown.
 */
public class IntegralEntrylResponse extends BaseResponse {

    public String data;

    public String getData() {
        return data;
    }
}
