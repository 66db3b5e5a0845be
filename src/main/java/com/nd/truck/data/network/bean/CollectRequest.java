/*
 * Request body pairing an int status with the long contentId it applies to; Gson writes them under
 * the keys status and contentId.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class CollectRequest {

    @SerializedName("status")
    public int status;
    @SerializedName("contentId")
    public long contentId;

    public CollectRequest(int status, long contentId) {
        this.status = status;
        this.contentId = contentId;
    }
}
