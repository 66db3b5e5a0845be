/*
 * Top-level reply that carries a single comment: Gson maps code and msg, and the JSON data object
 * becomes a CommentInfo. CommentInfo keeps five long ids beside the text, the author name, two
 * time strings and the counters. Unlike CommentList.CommentItem, it has no nested reply list and
 * relies on the implicit no-argument constructor.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class CommentResponse {

    @SerializedName("code")
    public int code;
    /**
     * The JSON key data lands here under the name commentInfo.
     */
    @SerializedName("data")
    public CommentInfo commentInfo;
    @SerializedName("msg")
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
     * A non-static inner class, so building one with new needs an enclosing CommentResponse. Every
     * field starts at 0, false or null until it is set.
     */
    public class CommentInfo {

        /**
         * Primitive long ids default to 0 when the JSON omits the key, so a 0 cannot be told apart
         * from a missing value.
         */
        @SerializedName("id")
        public long id;
        @SerializedName("commentBy")
        public long commentBy;
        @SerializedName("commentContent")
        public String commentContent;
        @SerializedName("commentRootId")
        public long commentRootId;
        @SerializedName("replyId")
        public long replyId;
        @SerializedName("commentLevel")
        public int commentLevel;
        @SerializedName("commentTime")
        public String commentTime;
        @SerializedName("plusOne")
        public boolean plusOne;
        /**
         * Stored as an int rather than a boolean, and the code here attaches no meaning to
         * particular values.
         */
        @SerializedName("deleted")
        public int deleted;
        /**
         * showTime and commentTime are both kept as plain strings; nothing here parses or formats
         * them.
         */
        @SerializedName("showTime")
        public String showTime;
        @SerializedName("username")
        public String username;
        /**
         * An int praise count. CommentInfo has no isPraise flag, unlike CommentList.CommentItem.
         */
        @SerializedName("praise")
        public int praise;
        @SerializedName("contentId")
        public long contentId;
        @SerializedName("replyUsername")
        public String replyUsername;

        /**
         * Has no SerializedName, so Gson falls back to its field naming policy, which by default
         * uses the field name headImg as the JSON key.
         */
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
