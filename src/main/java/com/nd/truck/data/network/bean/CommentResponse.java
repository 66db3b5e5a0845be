package com.nd.truck.data.network.bean;

import h.j.b.r.c;

public class CommentResponse {

    @c("code")
    public int code;
    @c("data")
    public CommentInfo commentInfo;
    @c("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * This is a non-static inner class tied to an enclosing CommentResponse. It shares field names
     * with CommentList.CommentItem but has no innerCommentList, isPraise or remainCount. It adds
     * commentRootId, replyId, plusOne, deleted and contentId.
     */
    public class CommentInfo {

        @c("id")
        public long id;
        @c("commentBy")
        public long commentBy;
        @c("commentContent")
        public String commentContent;
        /**
         * These ids are primitive longs, so an id that was never set reads as 0 rather than null.
         */
        @c("commentRootId")
        public long commentRootId;
        @c("replyId")
        public long replyId;
        @c("commentLevel")
        public int commentLevel;
        @c("commentTime")
        public String commentTime;
        /**
         * The getter for this field is isPlusOne rather than getPlusOne.
         */
        @c("plusOne")
        public boolean plusOne;
        /**
         * This is an int rather than a boolean, and nothing here gives its values a meaning, so
         * compare against exact values instead of treating it as true or false.
         */
        @c("deleted")
        public int deleted;
        @c("showTime")
        public String showTime;
        @c("username")
        public String username;
        @c("praise")
        public int praise;
        @c("contentId")
        public long contentId;
        @c("replyUsername")
        public String replyUsername;

        public String headImg;

        public long getCommentBy() {
            return commentBy;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public int getCommentLevel() {
            return commentLevel;
        }

        public long getCommentRootId() {
            return commentRootId;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public long getContentId() {
            return contentId;
        }

        public int getDeleted() {
            return deleted;
        }

        public String getHeadImg() {
            return headImg;
        }

        public long getId() {
            return id;
        }

        public int getPraise() {
            return praise;
        }

        public long getReplyId() {
            return replyId;
        }

        public String getReplyUsername() {
            return replyUsername;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getUsername() {
            return username;
        }

        public boolean isPlusOne() {
            return plusOne;
        }

        public void setCommentBy(long commentBy) {
            this.commentBy = commentBy;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setCommentLevel(int commentLevel) {
            this.commentLevel = commentLevel;
        }

        public void setCommentRootId(long commentRootId) {
            this.commentRootId = commentRootId;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setContentId(long contentId) {
            this.contentId = contentId;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPlusOne(boolean plusOne) {
            this.plusOne = plusOne;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public void setReplyId(long replyId) {
            this.replyId = replyId;
        }

        public void setReplyUsername(String replyUsername) {
            this.replyUsername = replyUsername;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
