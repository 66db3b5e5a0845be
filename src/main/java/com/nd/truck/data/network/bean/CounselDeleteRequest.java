/*
 * Request body carrying only a consultId value, serialized under that key.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class CounselDeleteRequest {
    @SerializedName("consultId")
    public long consultId;

    public CounselDeleteRequest(long consultId) { this.consultId=consultId; }
}
