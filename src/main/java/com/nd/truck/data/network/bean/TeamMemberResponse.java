/*
 * Holds the team member list reply: code and msg, plus a list under "data" whose elements are
 * decoded as TeamDetalisResponse.UserRoad.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取车队成员返回值
 */
public class TeamMemberResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * The field name differs from the key "data", and the list is null if that key is absent.
     */
    @SerializedName("data")
    public List<TeamDetalisResponse.UserRoad> teamMembers;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<TeamDetalisResponse.UserRoad> getTeamMembers() {
        return teamMembers;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTeamMembers(List<TeamDetalisResponse.UserRoad> teamMembers) {
        this.teamMembers = teamMembers;
    }

}
