/*
 * Request body naming a kickee and a teamId, sent under those same keys; it extends ReloadState.
 */
package com.nd.truck.data.network.bean;

import app.repository.base.ReloadState;

import com.google.gson.annotations.SerializedName;

public class TeamKickRequest extends ReloadState {

    @SerializedName("kickee")
    public long kickee;
    @SerializedName("teamId")
    public long teamId;

    /**
     * The arguments go kickee first, then teamId. Both are longs, so swapping them still compiles.
     */
    public TeamKickRequest(long kickee, long teamId) {
        this.kickee = kickee;
        this.teamId = teamId;
    }

    public long getKickee() {
        return kickee;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setKickee(long kickee) {
        this.kickee = kickee;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}
