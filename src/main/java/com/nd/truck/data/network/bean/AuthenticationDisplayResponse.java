/*
 * Wraps the authentication-status reply: code and msg alongside a data object mapped to
 * AuthenticationDisplay. The nested class carries the user's certificate details, image addresses
 * and status, and implements Serializable so an instance can be written with Java serialization.
 * Every field has a getter and a setter that read or write it directly.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 认证状态
 */
public class AuthenticationDisplayResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * The JSON key is data but the field is named authenticationDisplay, so code must use this
     * name or the getter; the field can be renamed as long as the annotation stays.
     */
    @SerializedName("data")
    public AuthenticationDisplay authenticationDisplay;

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

    public AuthenticationDisplay getAuthenticationDisplay() {
        return authenticationDisplay;
    }

    public void setAuthenticationDisplay(AuthenticationDisplay authenticationDisplay) {
        this.authenticationDisplay = authenticationDisplay;
    }

    /**
     * Serializable holds only while every field stays serializable; all current fields are
     * primitives or Strings.
     */
    public static class AuthenticationDisplay implements  Serializable{
        @SerializedName("userId")
        public long userId;
        @SerializedName("positive")
        public String positive; //图片地址
        /**
         * status is an int code, and statusDescription carries separate text from the server; this
         * class maps neither one to the other.
         */
        @SerializedName("status")
        public int status;//认证状态
        @SerializedName("name")
        public String name;
        @SerializedName("number")
        public String number;
        /**
         * Dates are kept as the raw strings the server sends; nothing here parses or validates
         * them.
         */
        @SerializedName("startDate")
        public String startDate;
        @SerializedName("endDate")
        public String endDate;
        @SerializedName("complaint")
        public String complaint;
        @SerializedName("back")
        public String back;
        @SerializedName("statusDescription")
        public String statusDescription;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getPositive() {
            return positive;
        }

        public void setPositive(String positive) {
            this.positive = positive;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getComplaint() {
            return complaint;
        }

        public void setComplaint(String complaint) {
            this.complaint = complaint;
        }

        public String getBack() {
            return back;
        }

        public void setBack(String back) {
            this.back = back;
        }

        public String getStatusDescription() {
            return statusDescription;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }

    }
}
