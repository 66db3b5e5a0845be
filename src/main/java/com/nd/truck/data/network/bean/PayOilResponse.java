package com.nd.truck.data.network.bean;

/**
 * Answer of an oil payment: data is the order number.
 */
public class PayOilResponse extends BaseResponse {

    public String data;

    public String getData() {
        return data;
    }
}
