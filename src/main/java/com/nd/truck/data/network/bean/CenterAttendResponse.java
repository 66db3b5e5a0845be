/*
 * User list reply nested two levels deep. The top-level data object becomes an AttendList, whose
 * own data key holds the Attend entries and whose remainCount carries the server's remaining
 * count. Each Attend holds a user's id, avatar, name, remark, fan count, timestamp and two follow
 * flags. All getters and setters read or write fields directly.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CenterAttendResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * The outer data key maps to attendList and the inner one to attend, so the JSON path to the
     * users is data.data, while code goes through getAttendList().getAttend().
     */
    @SerializedName("data")
    public AttendList attendList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AttendList getAttendList() {
        return attendList;
    }

    public void setAttendList(AttendList attendList) {
        this.attendList = attendList;
    }

    /**
     * AttendList and Attend are inner classes, not static ones, so each instance is tied to an
     * enclosing CenterAttendResponse; creating one by hand needs an outer instance, as in
     * response.new Attend().
     */
    public class AttendList {

        @SerializedName("data")
        public List<Attend> attend;
        /**
         * remainCount is a long here, while CenterContentResponse keeps its own as an int.
         */
        @SerializedName("remainCount")
        public long remainCount;

        public List<Attend> getAttend() {
            return attend;
        }

        public void setAttend(List<Attend> attend) {
            this.attend = attend;
        }

        public long getRemainCount() {
            return remainCount;
        }

        public void setRemainCount(long remainCount) {
            this.remainCount = remainCount;
        }
    }

    public class Attend {

        @SerializedName("userId")
        public long userId;
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("userName")
        public String userName;
        @SerializedName("remark")
        public String remark;
        @SerializedName("fans")
        public int fans; //粉丝数
        @SerializedName("timeStamp")
        public String timeStamp;
        /**
         * The JSON key isFocus maps to this boolean; its accessors are isFocus() and setFocus(),
         * not setIsFocus().
         */
        @SerializedName("isFocus")
        public boolean isFocus;//我是否关注此用户
        @SerializedName("eachFocus")
        public boolean eachFocus; //是否互相关注


        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public boolean isFocus() {
            return isFocus;
        }

        public void setFocus(boolean focus) {
            isFocus = focus;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public boolean isEachFocus() {
            return eachFocus;
        }

        public void setEachFocus(boolean eachFocus) {
            this.eachFocus = eachFocus;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }
    }

}
