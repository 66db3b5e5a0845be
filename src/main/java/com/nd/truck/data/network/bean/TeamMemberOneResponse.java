/*
 * Wraps the reply for a single team member. Gson reads code and msg and decodes "data" into a
 * TeamMemberOne holding the user id, head image, user name and three flags: focus, forbid and
 * each-focus. Two more flags, isShowRoute and isShowLocation, carry display choices and have plain
 * getters and setters like the rest.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class TeamMemberOneResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * The key is "data" while the field is teamMemberOne, and the field stays null when the reply
     * lacks that key.
     */
    @SerializedName("data")
    public TeamMemberOne teamMemberOne;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TeamMemberOne getTeamMemberOne() {
        return teamMemberOne;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTeamMemberOne(TeamMemberOne teamMemberOne) {
        this.teamMemberOne = teamMemberOne;
    }

    /**
     * Details of one team member. It is static, so Gson builds it through its constructor and the
     * defaults below hold for keys the response lacks.
     */
    public static class TeamMemberOne {

        @SerializedName("thisUserId")
        public long thisUserId;
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("username")
        public String username;
        /**
         * isFocus, isForbid and isEachFocus keep the is prefix in their JSON keys, while their
         * setters drop it, as in setFocus writing isFocus.
         */
        @SerializedName("isFocus")
        public boolean isFocus;
        @SerializedName("isForbid")
        public boolean isForbid;
        @SerializedName("isEachFocus")
        public boolean isEachFocus;

        /**
         * 是否显示路线,false,是否显示位置,true，默认不显示路线，只显示位置
         */
        public boolean isShowRoute;
        public boolean isShowLocation = true;

        public String getHeadImg() {
            return headImg;
        }

        public long getThisUserId() {
            return thisUserId;
        }

        public String getUsername() {
            return username;
        }

        public boolean isEachFocus() {
            return isEachFocus;
        }

        public boolean isFocus() {
            return isFocus;
        }

        public boolean isForbid() {
            return isForbid;
        }

        public boolean isShowLocation() {
            return isShowLocation;
        }

        public boolean isShowRoute() {
            return isShowRoute;
        }

        public void setEachFocus(boolean eachFocus) {
            isEachFocus = eachFocus;
        }

        public void setFocus(boolean focus) {
            isFocus = focus;
        }

        public void setForbid(boolean forbid) {
            isForbid = forbid;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        /**
         * setShowLocation and setShowRoute each change one flag alone; nothing here forces one
         * flag to be the opposite of the other.
         */
        public void setShowLocation(boolean showLocation) {
            isShowLocation = showLocation;
        }

        public void setShowRoute(boolean showRoute) {
            isShowRoute = showRoute;
        }

        public void setThisUserId(long thisUserId) {
            this.thisUserId = thisUserId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
