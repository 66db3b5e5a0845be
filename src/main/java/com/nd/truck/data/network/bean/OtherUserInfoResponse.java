package com.nd.truck.data.network.bean;

import h.j.b.r.c;

public class OtherUserInfoResponse {
    @c("code")
    public int code;

    @c("msg")
    public String msg;

    @c("data")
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
     * A non-static inner class, so each instance needs an enclosing OtherUserInfoResponse.
     */
    public class OtherUserInfo {
        @c("userId")
        public long userId;

        @c("userName")
        public String userName;

        @c("headImg")
        public String headImg;

        /**
         * The field keeps the is prefix while its accessors are isFocus and setFocus. isNoListener
         * pairs the same way with isNoListener and setNoListener.
         */
        @c("isFocus")
        public boolean isFocus;

        @c("isNoListener")
        public boolean isNoListener;

        /**
         * A boolean here, while QueryFriendResponse.UserItem holds eachFocus as an int.
         */
        @c("eachFocus")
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
