/*
 * Builds the request body for sharing content into a room. The constructor sets roomId, userId and
 * shareContent, but not fromUser, so fromUser goes out as 0 unless a caller assigns it.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class ShareRoomRequest {

    @SerializedName("fromUser")
    public long fromUser;

    @SerializedName("roomId")
    public long roomId;

    @SerializedName("shareContent")
    public String shareContent;

    @SerializedName("userId")
    public long userId;

    public ShareRoomRequest(long roomId, long userId, String shareContent) {
        this.roomId = roomId;
        this.userId = userId;
        this.shareContent = shareContent;
    }
}
