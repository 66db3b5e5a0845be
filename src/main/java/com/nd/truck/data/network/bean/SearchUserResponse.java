/*
 * Decodes the reply of a user search: code and msg sit beside a SearchUser payload that holds the
 * matched users and a remainCount. Gson fills the public fields by their @SerializedName keys, and
 * SearchUser and SearchUserItem are inner classes of the response. Callers reach the users through
 * getData().getData(), and the inner getter never returns null.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchUserResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public SearchUser data;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public SearchUser getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(SearchUser data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class SearchUser {

        /**
         * The list starts out empty, but setData(null) can still leave it null, which the getter
         * below guards against.
         */
        @SerializedName("data")
        public List<SearchUserItem> data = new ArrayList<>();

        /**
         * This count comes as given from the server, and nothing here ties it to the size of data.
         */
        @SerializedName("remainCount")
        public int remainCount;

        public List<SearchUserItem> getData() {
            // When the field is null, a new empty list is returned without being stored, so items
            // added to it are lost. Otherwise the live field list itself is returned.
            return this.data == null ? new ArrayList<>() : this.data;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setData(List<SearchUserItem> data) {
            this.data = data;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }
    }

    public class SearchUserItem {

        @SerializedName("fans")
        public int fans;

        @SerializedName("headImg")
        public String headImg;

        @SerializedName("registerTime")
        public String registerTime;

        /**
         * The value is parsed from a JSON boolean and read through isStatus(), not getStatus().
         */
        @SerializedName("status")
        public boolean status;

        /**
         * A long is used so that ids beyond the int range survive decoding.
         */
        @SerializedName("userId")
        public long userId;

        @SerializedName("userName")
        public String userName;

        public int getFans() {
            return fans;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isStatus() {
            return status;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}
