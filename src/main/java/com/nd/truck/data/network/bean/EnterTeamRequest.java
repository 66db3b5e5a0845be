/*
 * Request body holding a latitude, a longitude and a teamId, and extending ReloadState.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;
import app.repository.base.ReloadState;

public class EnterTeamRequest extends ReloadState {

    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("teamId")
    public long teamId;


    /**
     * Leaves teamId at 0. Because teamId is a primitive, that 0 is still serialized under the
     * teamId key.
     */
    public EnterTeamRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public EnterTeamRequest(double latitude, double longitude, long teamId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.teamId = teamId;
    }
}
