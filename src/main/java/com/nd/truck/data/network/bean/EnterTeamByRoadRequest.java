/*
 * Request body holding a latitude, a longitude and a road id, the last sent under the key
 * myRoadId.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;
import app.repository.base.ReloadState;

public class EnterTeamByRoadRequest extends ReloadState {

    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("myRoadId")
    public long myRoadId;

    /**
     * The roadId argument is stored as myRoadId.
     */
    public EnterTeamByRoadRequest(double latitude, double longitude, long roadId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.myRoadId = roadId;

    }

}
