package com.nd.truck.data.network.bean;

import h.j.b.r.c;

public class CollectRequest {

    @c("status")
    public int status;
    @c("contentId")
    public long contentId;

    /**
     * Both fields are set only here; the class has no getters or setters.
     */
    public CollectRequest(int status, long contentId) {
        this.status = status;
        this.contentId = contentId;
    }
}
