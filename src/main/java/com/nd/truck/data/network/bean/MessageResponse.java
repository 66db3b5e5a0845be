/*
 * Holds a decoded message-list response: a status code, a text msg, and a list of Message entries
 * read from the JSON key "data". Each Message has server-mapped fields (user name and head, focus,
 * time, count, content, userId) plus unannotated fields such as type, lastTime, lastContent, desc,
 * icon and unreadCount. Those unannotated fields are filled by JSON keys that match the field
 * names or by the setters. getItemType turns type into a small view-type number. getLastContent
 * substitutes a placeholder when there is no last content.
 */
package com.nd.truck.data.network.bean;

import com.nd.commonlibrary.utils.StringUtils;

import h.d.a.a.a.b.b;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MessageResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    /**
     * The JSON key is data but the field is message. It starts as an empty list, so a
     * MessageResponse made by its constructor does not begin with a null list.
     */
    @SerializedName("data")
    public List<Message> message = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<Message> getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(List<Message> message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so a Message can be created without an enclosing MessageResponse.
     */
    public static class Message implements b {

        public static final int TYPE_NOTICE = 0;

        public static final int TYPE_CHAT = 1;

        public static final int TYPE_TEXT = 2;

        @SerializedName("userName")
        public String userName;

        @SerializedName("userHead")
        public String userHead;

        @SerializedName("focus")
        public boolean focus;

        @SerializedName("time")
        public String time;

        @SerializedName("count")
        public int count;

        @SerializedName("content")
        public String content;

        @SerializedName("userId")
        public long userId;

        public int type;

        public String lastTime;

        public String lastContent;

        public String desc;

        public String icon;

        public int unreadCount;

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Maps type to a view type. For example, -2 gives 1 (TYPE_CHAT's value) and -1 gives 2
         * (TYPE_TEXT's value). Any other value, including the default 0, gives 0 (TYPE_NOTICE's
         * value).
         */
        @Override
        public int getItemType() {
            if (type == -2) {
                return 1;
            } else if (type == -1) {
                return 2;
            }
            return 0;
        }

        public String getLastContent() {
            // Returns a fixed placeholder string when StringUtils.isNullStr reports lastContent as
            // null-like, so callers always get text to show.
            return StringUtils.isNullStr(lastContent) ? "暂无消息" : lastContent;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public String getUserHead() {
            return userHead;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
