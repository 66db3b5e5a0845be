/*
 * Holds the parent reply's author name, text, picture URLs and an attached route, read through
 * one-line getters; pictures and route are null when the answer omits them.
 */
package com.nd.truck.data.network.bean;

import com.nd.truck.roadcreate.myroad.MyRoadEntity;

import java.util.List;

/**
 * The reply a counsel reply answers.
 */
public class ReplyParentBean {
    public String parentUsername;
    public String replyText;
    public List<String> parentPictureUrls;
    public MyRoadEntity myRoad;

    public String getParentUsername() { return parentUsername; }

    public String getReplyText() { return replyText; }

    public List<String> getParentPictureUrls() { return parentPictureUrls; }

    public MyRoadEntity getMyRoad() { return myRoad; }
}
