package com.nd.truck.data.network.bean;

import h.j.b.r.c;

import java.util.List;

public class ConsultListResponse extends BaseResponse {

    @c("data")
    public ConsultData data;


    /**
     * Unwraps to the inner list, and returns null if the wrapper or its list is absent.
     */
    public List<ConsultBean> getData() {
        return data == null ? null : data.replyList;
    }

    public static class ConsultData {
        @c("consultList")
        public List<ConsultBean> replyList;
    }
}
