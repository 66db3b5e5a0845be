/*
 * Request body naming the member to forbid and the team, both as long ids written under "forbidee"
 * and "teamId".
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class TeamForbidRequest {

    @SerializedName("forbidee")//被禁言人的id
    public long forbidee;
    @SerializedName("teamId")//车队的id
    public long teamId;

    /**
     * The member id comes first and the team id second; both are long, so swapped arguments still
     * compile.
     */
    public TeamForbidRequest(long forbidee, long teamId) {
        this.forbidee = forbidee;
        this.teamId = teamId;
    }

    public long getForbidee() {
        return forbidee;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setForbidee(long forbidee) {
        this.forbidee = forbidee;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}
