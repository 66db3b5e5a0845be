/*
 * Top-level reply for a comment list. Gson reads code and msg and puts the JSON data object into
 * commentList, so getCommentList is the way to reach the page and its items.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class CommentListResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public CommentList commentList;
    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public CommentList getCommentList() {
        return commentList;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommentList(CommentList commentList) {
        this.commentList = commentList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
