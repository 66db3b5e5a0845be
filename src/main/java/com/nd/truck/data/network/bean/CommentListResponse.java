package com.nd.truck.data.network.bean;

import h.j.b.r.c;

public class CommentListResponse {

    @c("code")
    public int code;
    /**
     * The accessors are named after commentList even though the annotation value is "data"; keep
     * that value when renaming the field.
     */
    @c("data")
    public CommentList commentList;
    @c("msg")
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
