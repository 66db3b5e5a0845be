package com.nd.truck.data.network.bean;

import h.j.b.r.c;

public class ConsultDetailResponse extends BaseResponse {

    @c("data")
    public ConsultBean data;

    /**
     * Returns the field as it is, which is null when no data was set.
     */
    public ConsultBean getData() {
        return data;
    }
}
