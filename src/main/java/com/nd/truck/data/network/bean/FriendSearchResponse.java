/*
 * Parsed search reply holding code, msg and a Friend payload, which holds a list of
 * QueryFriendResponse.UserItem and a remainCount. Unlike FlowListResponse, the list getter here
 * has no null fallback.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendSearchResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public Friend data;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public Friend getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Friend data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class Friend{
        @SerializedName("data")
        public List<QueryFriendResponse.UserItem> data;

        /**
         * remainCount reads as 0 when the key is missing, the same as an explicit zero.
         */
        @SerializedName("remainCount")
        public int remainCount;

        /**
         * Returns the stored list directly, so it is null when "data" is absent, and callers must
         * check before iterating.
         */
        public List<QueryFriendResponse.UserItem> getData() {
            return data;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setData(List<QueryFriendResponse.UserItem> data) {
            this.data = data;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }
    }
}
