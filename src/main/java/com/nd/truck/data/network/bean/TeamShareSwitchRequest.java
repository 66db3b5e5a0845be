/*
 * Carries a team id, an on or off shareStatus and an int shareType. All three are set once through
 * the constructor and have no accessors.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class TeamShareSwitchRequest {

    @SerializedName("teamId")
    public long teamId;
    @SerializedName("shareStatus")
    public boolean shareStatus;
    @SerializedName("shareType")
    public int shareType;

    /**
     * The parameters run shareStatus, shareType, teamId, which is a different order from the
     * fields.
     */
    public TeamShareSwitchRequest(boolean shareStatus, int shareType, long teamId) {
        this.shareStatus = shareStatus;
        this.shareType = shareType;
        this.teamId = teamId;
    }
}
