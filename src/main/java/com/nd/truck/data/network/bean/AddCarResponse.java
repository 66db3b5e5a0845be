/*
 * Add-vehicle response: the BaseResponse fields plus an untyped data payload.
 */
package com.nd.truck.data.network.bean;

public class AddCarResponse extends BaseResponse {
    public Object data;
}
