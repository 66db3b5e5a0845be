/*
 * Request body with a single road id, stored in the field myRoadId, which has no @SerializedName.
 */
package com.nd.truck.data.network.bean;

public class UpdateOpenStatusRequest {
    public String myRoadId;
    public UpdateOpenStatusRequest(String roadId) {
        this.myRoadId = roadId;
    }
}
