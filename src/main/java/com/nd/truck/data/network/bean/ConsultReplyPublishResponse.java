/*
 * Extends BaseResponse with one CounselReplyBean read from the JSON key data.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class ConsultReplyPublishResponse extends BaseResponse {

    @SerializedName("data")
    public CounselReplyBean data;

    public CounselReplyBean getData() {
        return data;
    }
}
