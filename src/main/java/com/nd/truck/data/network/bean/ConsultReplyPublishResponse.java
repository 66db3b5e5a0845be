package com.nd.truck.data.network.bean;

import h.j.b.r.c;

public class ConsultReplyPublishResponse extends BaseResponse {

    @c("data")
    public CounselReplyBean data;

    /**
     * Returns the reply bean unchanged, which is null when no data was set.
     */
    public CounselReplyBean getData() {
        return data;
    }
}
