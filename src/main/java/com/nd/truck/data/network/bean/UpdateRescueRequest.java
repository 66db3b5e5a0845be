/*
 * Request body pairing a rescue id with an int progress value; both are set only through the
 * constructor, with no range check.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateRescueRequest {
    @SerializedName("rescueProgress")
    public int rescueProgress;
    @SerializedName("rescueId")
    public long rescueId;

    public UpdateRescueRequest(int rescueProgress, long rescueId) {
        this.rescueProgress = rescueProgress;
        this.rescueId = rescueId;
    }
}
