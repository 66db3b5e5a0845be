/*
 * Reads JSON data.consultList into ConsultData.replyList. getData unwraps that list and returns
 * null, not an empty list, when data is absent.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsultListResponse extends BaseResponse {

    @SerializedName("data")
    public ConsultData data;


    public List<ConsultBean> getData() {
        return data == null ? null : data.replyList;
    }

    public static class ConsultData {
        @SerializedName("consultList")
        public List<ConsultBean> replyList;
    }
}
