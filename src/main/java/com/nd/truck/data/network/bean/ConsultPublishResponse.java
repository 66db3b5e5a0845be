/*
 * Extends BaseResponse with one ConsultBean read from the JSON key data.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class ConsultPublishResponse extends BaseResponse {

    @SerializedName("data")
    public ConsultBean data;

    public ConsultBean getData() {
        return data;
    }
}
