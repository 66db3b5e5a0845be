/*
 * Request body that sends a single invite code to add a team member.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 添加队员
 */
public class InviteRequest {

    @SerializedName("inviteCode")
    public String inviteCode;

    public InviteRequest(String inviteCode) {
        this.inviteCode = inviteCode;
    }

}
