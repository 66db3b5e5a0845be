/*
 * Maps one message row from the server. Every field is read through a getter, and focusEach is the
 * only field with a setter, so a row's mutual-follow state can be changed in place after parsing.
 */
package com.nd.truck.data.network.bean;

/**
 * One row of a message list (comments, fans, notices, team applications).
 */
public class MessageList {
    /**
     * contentId and userId are primitive longs, so a missing id in the answer reads as 0.
     */
    public long contentId;
    public String contentImg;
    public String contentTitle;
    /**
     * 1 marks a video content.
     */
    public int mediaType;
    public String msgContent;
    public String msgTime;
    /**
     * Cursor for the next page.
     */
    public String timeStamp;
    public long userId;
    public String userName;
    public String userHead;
    /**
     * focusEach and unread are false when the answer leaves them out.
     */
    public boolean focusEach;
    public boolean unread;
    /**
     * detail is null when the answer has no detail object, so read it only after checking it.
     */
    public MessageListResponseApplyDetail detail;

    public long getContentId() {
        return contentId;
    }

    public String getContentImg() {
        return contentImg;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public boolean isFocusEach() {
        return focusEach;
    }

    public void setFocusEach(boolean focusEach) {
        this.focusEach = focusEach;
    }

    public boolean isUnread() {
        return unread;
    }

    public MessageListResponseApplyDetail getDetail() {
        return detail;
    }
}
