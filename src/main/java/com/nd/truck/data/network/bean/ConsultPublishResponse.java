package com.nd.truck.data.network.bean;

import h.j.b.r.c;

public class ConsultPublishResponse extends BaseResponse {

    @c("data")
    public ConsultBean data;

    /**
     * Returns the field unchanged, which is null when no data was set.
     */
    public ConsultBean getData() {
        return data;
    }
}
