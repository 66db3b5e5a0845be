/*
 * Serializes a message-send request with Gson and has no getters. The two constructors differ only
 * in whether they set roomId.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class SendMessageRequest {

    @SerializedName("userId")
    public long userId;

    @SerializedName("content")
    public String content;

    @SerializedName("type")
    public int type;

    @SerializedName("roomId")
    public long roomId;

    /**
     * Here roomId keeps its default of 0, and Gson still writes it as "roomId":0 because it always
     * serializes primitive fields.
     */
    public SendMessageRequest(long userId, String content, int type) {
        this.userId = userId;
        this.content = content;
        this.type = type;
    }

    public SendMessageRequest(long userId, String content, int type, long roomId) {
        this.userId = userId;
        this.content = content;
        this.type = type;
        this.roomId = roomId;
    }
}
