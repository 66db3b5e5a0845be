/*
 * Holds a response describing another user: a status code, a msg, and, under the JSON key "data",
 * an OtherUserInfo. That object has the user's id, name and head image and three flags: isFocus,
 * isNoListener and eachFocus.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class OtherUserInfoResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public OtherUserInfo data;

    public int getCode() {
        return code;
    }

    public OtherUserInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(OtherUserInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing OtherUserInfoResponse.
     */
    public class OtherUserInfo {
        @SerializedName("userId")
        public long userId;

        @SerializedName("userName")
        public String userName;

        @SerializedName("headImg")
        public String headImg;

        /**
         * The fields isFocus and isNoListener are read through isFocus() and isNoListener() and
         * written through setFocus and setNoListener. The setters drop the "is" prefix from the
         * field names.
         */
        @SerializedName("isFocus")
        public boolean isFocus;

        @SerializedName("isNoListener")
        public boolean isNoListener;

        /**
         * eachFocus is a boolean here, whereas QueryFriendResponse.UserItem holds eachFocus as an
         * int.
         */
        @SerializedName("eachFocus")
        public boolean eachFocus;

        public String getHeadImg() {
            return headImg;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isEachFocus() {
            return eachFocus;
        }

        public boolean isFocus() {
            return isFocus;
        }

        public boolean isNoListener() {
            return isNoListener;
        }

        public void setEachFocus(boolean eachFocus) {
            this.eachFocus = eachFocus;
        }

        public void setFocus(boolean focus) {
            isFocus = focus;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNoListener(boolean noListener) {
            isNoListener = noListener;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
