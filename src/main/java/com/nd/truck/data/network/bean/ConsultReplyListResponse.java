/*
 * Reads JSON data.replyList into a list of CounselReplyBean. getData returns that list, or null
 * when the data object is absent.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsultReplyListResponse extends BaseResponse {

    @SerializedName("data")
    public ConsultReplyData data;

    public List<CounselReplyBean> getData() {
        return data == null ? null : data.replyList;
    }

    public static class ConsultReplyData {
        @SerializedName("replyList")
        public List<CounselReplyBean> replyList;
    }
}
