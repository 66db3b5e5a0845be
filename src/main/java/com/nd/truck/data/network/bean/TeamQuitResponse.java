/*
 * Holds a disband flag and a time string. With no @SerializedName, Gson maps the keys isDisband
 * and enterTeamTime, and the time stays an unparsed string.
 */
package com.nd.truck.data.network.bean;

public class TeamQuitResponse {

    public boolean isDisband;
    public String enterTeamTime;

    public String getEnterTeamTime() {
        return enterTeamTime;
    }

    public boolean isDisband() {
        return isDisband;
    }

    public void setDisband(boolean disband) {
        isDisband = disband;
    }

    public void setEnterTeamTime(String enterTeamTime) {
        this.enterTeamTime = enterTeamTime;
    }
}
