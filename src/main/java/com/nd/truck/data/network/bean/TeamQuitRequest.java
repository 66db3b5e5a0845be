/*
 * Carries one team id, which has no @SerializedName and so is sent under its field name, teamId.
 */
package com.nd.truck.data.network.bean;

import app.repository.base.ReloadState;

public class TeamQuitRequest extends ReloadState {
    /**
     * 车队ID
     */
    public long teamId;
    public TeamQuitRequest(long teamId) {
        this.teamId = teamId;
    }
}
