package com.nd.truck.data.network.bean;

import h.j.b.r.c;

import java.util.List;

public class ConsultReplyListResponse extends BaseResponse {

    @c("data")
    public ConsultReplyData data;

    /**
     * Returns null, not an empty list, when data or its replyList is missing.
     */
    public List<CounselReplyBean> getData() {
        return data == null ? null : data.replyList;
    }

    public static class ConsultReplyData {
        @c("replyList")
        public List<CounselReplyBean> replyList;
    }
}
