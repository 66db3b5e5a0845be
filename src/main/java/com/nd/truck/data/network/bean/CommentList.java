/*
 * Carries one page of comments as parsed by Gson: a remainCount for the page and a list of
 * CommentItem rows in data. Each CommentItem may hold its own innerCommentList of the same type,
 * so replies form a tree that has to be walked recursively to reach every reply. Items also keep
 * their own remainCount. CommentItem has only the all-fields constructor, which sets everything
 * except remainCount.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentList {

    @SerializedName("remainCount")
    public int remainCount;
    /**
     * Initialized to an empty list, so a fresh CommentList returns an empty list, not null, from
     * getData; setData can replace it with null.
     */
    @SerializedName("data")
    public List<CommentItem> data = new ArrayList<>();

    public List<CommentItem> getData() {
        return data;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setData(List<CommentItem> data) {
        this.data = data;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    /**
     * A static nested class, so it can be created without a CommentList instance. The
     * constructor's parameter order (isPraise first, replyUsernum last) differs from the field
     * order, so positional arguments must follow the signature.
     */
    public static class CommentItem {

        @SerializedName("remainCount")
        public int remainCount;
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("commentBy")
        public long commentBy;
        @SerializedName("showTime")
        public String showTime;
        @SerializedName("id")
        public long id;
        @SerializedName("commentContent")
        public String commentContent;
        @SerializedName("commentLevel")
        public int commentLevel;
        @SerializedName("commentTime")
        public String commentTime;
        @SerializedName("praise")
        public int praise;
        @SerializedName("username")
        public String username;
        /**
         * This flag is read by isPraise() and written by setPraise(boolean), and it is separate
         * from the int praise count.
         */
        @SerializedName("isPraise")
        public boolean isPraise;
        @SerializedName("replyUsername")
        //回复字段
        public String replyUsername;

        /**
         * Holds nested replies of the same type. It stays null when the constructor is given null
         * or the JSON has no such key, so check it before iterating.
         */
        @SerializedName("innerCommentList")
        public List<CommentItem> innerCommentList;

        /**
         * Sets every field except remainCount, which stays 0. The replyUsernum argument is stored
         * in replyUsername.
         */
        public CommentItem(boolean isPraise, String headImg, long commentBy,
                           String showTime, long id, String commentContent, int commentLevel,
                           String commentTime, int praise, String username, List<CommentItem> innerCommentList, String replyUsernum) {
            this.headImg = headImg;
            this.commentBy = commentBy;
            this.showTime = showTime;
            this.id = id;
            this.commentContent = commentContent;
            this.innerCommentList = innerCommentList;
            this.commentLevel = commentLevel;
            this.commentTime = commentTime;
            this.praise = praise;
            this.username = username;
            this.isPraise = isPraise;
            this.replyUsername = replyUsernum;
        }


        public long getCommentBy() {
            return commentBy;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public int getCommentLevel() {
            return commentLevel;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public long getId() {
            return id;
        }

        public List<CommentItem> getInnerCommentList() {
            return innerCommentList;
        }

        public int getPraise() {
            return praise;
        }

        public int getRemainCount() {
            return remainCount;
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

        public boolean isPraise() {
            return isPraise;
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

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInnerCommentList(List<CommentItem> innerCommentList) {
            this.innerCommentList = innerCommentList;
        }

        /**
         * This int overload sets the praise count, while the boolean overload below sets the
         * isPraise flag. Java picks between them by argument type, so setPraise(true) never
         * changes the count and setPraise(1) never changes the flag.
         */
        public void setPraise(int praise) {
            this.praise = praise;
        }

        /**
         * Writes the isPraise flag, the same field that isPraise() reads.
         */
        public void setPraise(boolean praise) {
            isPraise = praise;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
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
