/*
 * Conversation list reply: data is a JSON array mapped straight to a list of ChatPersonalList
 * entries, each with a user's id, head image, name, a content string, a follow flag, a time and a
 * record count.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatPersonalListResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public List<ChatPersonalList> chatPersonalLists;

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

    public List<ChatPersonalList> getChatPersonalLists() {
        return chatPersonalLists;
    }

    public void setChatPersonalLists(List<ChatPersonalList> chatPersonalLists) {
        this.chatPersonalLists = chatPersonalLists;
    }

    /**
     * ChatPersonalList is an inner class, not a static one, so creating an entry by hand needs an
     * enclosing ChatPersonalListResponse instance.
     */
    public class ChatPersonalList {

        @SerializedName("userId")
        public long userId;
        @SerializedName("userHead")
        public String userHead;
        /**
         * The JSON key is lowercase username while the field is userName; only the annotation
         * links them, so keep it when renaming.
         */
        @SerializedName("username")
        public String userName;
        @SerializedName("content")
        public String content;
        /**
         * focus is read with isFocus(), set with setFocus(), and reads false when absent.
         */
        @SerializedName("focus")
        public boolean focus; //我是否关注此用户
        /**
         * The JSON key timeStamp arrives in the field time and is read with getTime().
         */
        @SerializedName("timeStamp")
        public String time;
        /**
         * count is a primitive int and reads 0 when the server omits it.
         */
        @SerializedName("count")
        public int count; //聊天记录数量

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
