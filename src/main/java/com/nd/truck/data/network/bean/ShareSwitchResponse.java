/*
 * Decodes a reply that lists shares in two groups: the "data" object, bound to shareSwitch, holds
 * carFriendData and notCarFriendData arrays of ShareItem. Gson fills each list under its JSON key,
 * while the Java names end in List, so the fields can be renamed freely but the annotation values
 * must stay as they are.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareSwitchResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public ShareSwitch shareSwitch;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ShareSwitch getShareSwitch() {
        return shareSwitch;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShareSwitch(ShareSwitch shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public class ShareSwitch {

        /**
         * Either list is null, not empty, when its key is missing, so check it before iterating.
         */
        @SerializedName("carFriendData")
        public List<ShareItem> carFriendList;

        @SerializedName("notCarFriendData")
        public List<ShareItem> notCarFriendList;

        public List<ShareItem> getCarFriendList() {
            return carFriendList;
        }

        public List<ShareItem> getNotCarFriendList() {
            return notCarFriendList;
        }

        public void setCarFriendList(List<ShareItem> carFriendList) {
            this.carFriendList = carFriendList;
        }

        public void setNotCarFriendList(List<ShareItem> notCarFriendList) {
            this.notCarFriendList = notCarFriendList;
        }
    }
}
