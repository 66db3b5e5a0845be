/*
 * Holds a user center reply: a code, a message and a UserInfo with the user's name, avatar, level,
 * several int counters, follow state and company data. Most getters return the stored field as is.
 * getUsername depends on the shared flag AppContext.firstOpen. The company and agent-level getters
 * substitute fixed strings when StringUtils.isNullStr reports the value.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.truck.AppContext;

import java.io.Serializable;

public class UserCenterResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public UserInfo userInfo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * Inner Serializable class; the int counters such as focus, fans, collect and unread are 0
     * until they are set or filled from JSON.
     */
    public class UserInfo implements Serializable {

        @SerializedName("username")
        public String username;
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("level")
        public int level;
        @SerializedName("integral")
        public int integral;
        @SerializedName("focus")
        public int focus;
        @SerializedName("fans")
        public int fans;
        @SerializedName("praiseOther")
        public int praiseOther;
        @SerializedName("collect")
        public int collect;
        @SerializedName("unread")
        public int unread;
        @SerializedName("bePraised")
        public int bePraised;
        @SerializedName("works")
        public int works;
        @SerializedName("isFocus")
        public boolean isFocus;
        @SerializedName("agentLevel")
        public String agentLevel;
        @SerializedName("company")
        public String company;

        /**
         * The JSON key "affiliatedCompany" fills companyParent.
         */
        @SerializedName("affiliatedCompany")
        public String companyParent;

        @SerializedName("statusDescription")
        public String statusDescription;

        public int getUnread() {
            return unread;
        }

        public int getFans() {
            return fans;
        }

        public int getCollect() {
            return collect;
        }

        public int getLevel() {
            return level;
        }

        public int getIntegral() {
            return integral;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getFocus() {
            return focus;
        }

        public int getPraiseOther() {
            return praiseOther;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public void setPraiseOther(int praiseOther) {
            this.praiseOther = praiseOther;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public String getUsername() {
            // While AppContext.firstOpen is true, this returns the fixed text "司机" whatever
            // username holds. Once the flag is false it returns the field, which may be null.
            if (AppContext.firstOpen) return "司机";
            return username;
        }

        public int getBePraised() {
            return bePraised;
        }

        public int getWorks() {
            return works;
        }

        public boolean isFocus() {
            return isFocus;
        }

        public void setBePraised(int bePraised) {
            this.bePraised = bePraised;
        }

        /**
         * This setFocus takes a boolean and writes isFocus, while setFocus(int) writes the focus
         * counter, so the argument type decides which field changes.
         */
        public void setFocus(boolean focus) {
            isFocus = focus;
        }

        public void setWorks(int works) {
            this.works = works;
        }

        public String getAgentLevel() {
            // When StringUtils.isNullStr reports agentLevel, an empty string comes back instead of
            // the field.
            return StringUtils.isNullStr(agentLevel) ? "" : agentLevel;
        }

        public String getCompany() {
            // Falls back to a single space, not the empty string the other two fallbacks use, so
            // an isEmpty check on the result is false even when company was reported empty.
            return StringUtils.isNullStr(company) ? " " : company;
        }

        public String getCompanyParent() {
            // Uses the same empty-string fallback as getAgentLevel, applied to the
            // affiliatedCompany value.
            return StringUtils.isNullStr(companyParent) ? "" : companyParent;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }

        public String getStatusDescription() {
            return statusDescription;
        }
    }
}
