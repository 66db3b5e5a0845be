/*
 * Chat history reply: the data object maps to ChatLists, which pairs both participants' head
 * images and the other user's id with the records list and two flags. Each record is a ChatList
 * holding ids, a type, content, a meSend flag, a time and roomLink. The outer class and ChatLists
 * expose direct getters and setters, and the records are reached by getChatLists().getChatLists().
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 消息记录
 */
public class ChatListResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public ChatLists chatLists;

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

    public ChatLists getChatLists() {
        return chatLists;
    }

    public void setChatLists(ChatLists chatLists) {
        this.chatLists = chatLists;
    }

    /**
     * ChatLists is an inner class, not a static one, so creating it by hand needs an enclosing
     * ChatListResponse; ChatList below is static and needs none.
     */
    public class ChatLists {
        @SerializedName("chatUserHead")
        public String chatUserHead;
        @SerializedName("meUserHead")
        public String meUserHead;
        @SerializedName("chatUserId")
        public long chatUserId;
        /**
         * The JSON key is records, not chatLists. The field name repeats the outer one, which is
         * why two getChatLists calls are chained to reach the records.
         */
        @SerializedName("records")
        public List<ChatList> chatLists;
        /**
         * notDisturb and focus read false when absent, because both are primitives.
         */
        @SerializedName("notDisturb")
        public boolean notDisturb;
        @SerializedName("focus")
        public boolean focus;

        public String getChatUserHead() {
            return chatUserHead;
        }

        public void setChatUserHead(String chatUserHead) {
            this.chatUserHead = chatUserHead;
        }

        public String getMeUserHead() {
            return meUserHead;
        }

        public void setMeUserHead(String meUserHead) {
            this.meUserHead = meUserHead;
        }

        public long getChatUserId() {
            return chatUserId;
        }

        public void setChatUserId(long chatUserId) {
            this.chatUserId = chatUserId;
        }

        public List<ChatList> getChatLists() {
            return chatLists;
        }

        public void setChatLists(List<ChatList> chatLists) {
            this.chatLists = chatLists;
        }

        public boolean isNotDisturb() {
            return notDisturb;
        }

        public void setNotDisturb(boolean notDisturb) {
            this.notDisturb = notDisturb;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }
    }

    /**
     * Static nested, so a record can be built with new ChatListResponse.ChatList() alone.
     */
    public static class ChatList {

        @SerializedName("chatId")
        public long chatId;
        @SerializedName("roomId")
        public long roomId;
        /**
         * chatType is an int code passed through untouched; nothing here interprets its values.
         */
        @SerializedName("chatType")
        public int chatType;
        @SerializedName("chatContent")
        public String chatContent;
        @SerializedName("meSend")
        public boolean meSend;
        /**
         * chatTime is kept as the server string and never parsed here.
         */
        @SerializedName("chatTime")
        public String chatTime;
        /**
         * roomLink and roomId come with every record; when the JSON lacks them they stay null and
         * 0.
         */
        @SerializedName("roomLink")
        public String roomLink;


        public long getChatId() {
            return chatId;
        }

        public void setChatId(long chatId) {
            this.chatId = chatId;
        }

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public int getChatType() {
            return chatType;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public String getChatContent() {
            return chatContent;
        }

        public void setChatContent(String chatContent) {
            this.chatContent = chatContent;
        }

        public boolean isMeSend() {
            return meSend;
        }

        public void setMeSend(boolean meSend) {
            this.meSend = meSend;
        }

        public String getChatTime() {
            return chatTime;
        }

        public void setChatTime(String chatTime) {
            this.chatTime = chatTime;
        }

        public String getRoomLink() {
            return roomLink;
        }

        public void setRoomLink(String roomLink) {
            this.roomLink = roomLink;
        }
    }
}
