/*
 * Holds a friends query response: a status code, a msg, and a Friends object under the JSON key
 * "data". Friends pairs a FansList, which wraps a list of UserItem entries with a remainCount,
 * with a shareList that is a plain UserItem list. Each UserItem gives a user's id, name, head
 * image, a timeStamp string and an eachFocus value held as an int.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryFriendResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public Friends data;

    public int getCode() {
        return code;
    }

    public Friends getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Friends data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class, like the other nested types here, so creating one with new needs
     * an enclosing QueryFriendResponse.
     */
    public class Friends {

        /**
         * fansList and shareList differ in shape. Fans come wrapped with a remainCount under their
         * own data key, while shares are a bare list. So the JSON for fansList must be an object
         * and the JSON for shareList an array.
         */
        @SerializedName("fansList")
        public FansList fansList;

        @SerializedName("shareList")
        public List<UserItem> shareList;

        public FansList getFansList() {
            return fansList;
        }

        public List<UserItem> getShareList() {
            return shareList;
        }

        public void setFansList(FansList fansList) {
            this.fansList = fansList;
        }

        public void setShareList(List<UserItem> shareList) {
            this.shareList = shareList;
        }
    }

    /**
     * Its list sits under the key data inside fansList, so its path in the full response is
     * data.fansList.data.
     */
    public class FansList {

        @SerializedName("remainCount")
        public int remainCount;

        @SerializedName("data")
        public List<UserItem> data;

        public List<UserItem> getData() {
            return data;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setData(List<UserItem> data) {
            this.data = data;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }
    }

    public class ShareList {

        @SerializedName("remainCount")
        public int remainCount;

        @SerializedName("data")
        public List<UserItem> data;

        public List<UserItem> getData() {
            return data;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setData(List<UserItem> data) {
            this.data = data;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }
    }

    public class UserItem {

        @SerializedName("userId")
        public long userId;

        @SerializedName("userName")
        public String userName;

        @SerializedName("headImg")
        public String headImg;

        /**
         * timeStamp is kept as a string, so ordering or date math needs parsing first.
         */
        @SerializedName("timeStamp")
        public String timeStamp;

        /**
         * eachFocus is an int here but a boolean in OtherUserInfoResponse.OtherUserInfo, so code
         * moving values between the two must convert.
         */
        @SerializedName("eachFocus")
        public int eachFocus;

        public int getEachFocus() {
            return eachFocus;
        }

        public void setEachFocus(int eachFocus) {
            this.eachFocus = eachFocus;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
