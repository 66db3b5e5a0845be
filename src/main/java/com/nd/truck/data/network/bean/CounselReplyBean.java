/*
 * Holds one reply linked to a consultId, with its author details, text, pictures, an optional
 * parent reply and an optional MyRoadEntity. Most getters return fields as stored. The index
 * getters shift a stored 1-based value to 0-based and report a missing value as -1. The coordinate
 * getters replace null with 0.0. Setters store raw values with no shift, so each index setter and
 * getter work on different bases.
 */
package com.nd.truck.data.network.bean;

import com.nd.truck.roadcreate.myroad.MyRoadEntity;

import java.util.List;

public class CounselReplyBean {
    public long consultId;
    public int deleted;
    public String headImg;
    public long id;
    public boolean isAuthor;
    public MyRoadEntity myRoad;
    public String myRoadId;
    public String navigateMap;
    /**
     * The index and position fields are boxed, so null marks a value that is absent.
     */
    public Integer navigateMapIndex;
    public String parentId;
    public ReplyParentBean parentReply;
    public List<String> pictureUrls;
    public Integer positionIndex;
    public Double positionLatitude;
    public Double positionLongitude;
    public String replyBy;
    public int replyCount;
    public String replyText;
    public String replyTime;
    public String showTime;
    public String status;
    public String username;
    public String videoImg;
    public Integer videoIndex;

    public long getConsultId() { return consultId; }

    public int getDeleted() { return deleted; }

    public String getHeadImg() { return headImg; }

    public long getId() { return id; }

    public MyRoadEntity getMyRoad() { return myRoad; }

    public String getMyRoadId() { return myRoadId; }

    public String getNavigateMap() { return navigateMap; }

    /**
     * Converts the stored 1-based index to 0-based: 3 becomes 2, and null becomes -1. A stored 0
     * also yields -1, so callers cannot tell it apart from null.
     */
    public Integer getNavigateMapIndex() {
        return navigateMapIndex == null ? -1 : navigateMapIndex - 1;
    }

    public String getParentId() { return parentId; }

    public ReplyParentBean getParentReply() { return parentReply; }

    public List<String> getPictureUrls() { return pictureUrls; }

    /**
     * Uses the same shift as getNavigateMapIndex: a stored 1 gives 0, and null gives -1.
     */
    public Integer getPositionIndex() {
        return positionIndex == null ? -1 : positionIndex - 1;
    }

    /**
     * Null becomes 0.0, so a missing position reads as coordinate 0.0 instead of failing when a
     * caller unboxes it.
     */
    public Double getPositionLatitude() {
        return positionLatitude == null ? 0.0 : positionLatitude;
    }

    public Double getPositionLongitude() {
        return positionLongitude == null ? 0.0 : positionLongitude;
    }

    public String getReplyBy() { return replyBy; }

    public int getReplyCount() { return replyCount; }

    public String getReplyText() { return replyText; }

    public String getReplyTime() { return replyTime; }

    public String getShowTime() { return showTime; }

    public String getStatus() { return status; }

    public String getUsername() { return username; }

    public String getVideoImg() { return videoImg; }

    /**
     * Returns a primitive int, unlike the other index getters. A stored videoIndex of 2 gives 1,
     * and null gives -1.
     */
    public int getVideoIndex() { return videoIndex == null ? -1 : videoIndex - 1; }

    public boolean isAuthor() { return isAuthor; }

    /**
     * Writes the isAuthor flag that isAuthor() reads.
     */
    public void setAuthor(boolean author) { isAuthor = author; }

    public void setConsultId(long consultId) { this.consultId=consultId; }

    public void setDeleted(int deleted) { this.deleted=deleted; }

    public void setHeadImg(String headImg) { this.headImg=headImg; }

    public void setId(long id) { this.id=id; }

    public void setMyRoad(MyRoadEntity myRoad) { this.myRoad=myRoad; }

    public void setMyRoadId(String myRoadId) { this.myRoadId=myRoadId; }

    public void setNavigateMap(String navigateMap) { this.navigateMap=navigateMap; }

    /**
     * Stores the raw value with no shift, so setNavigateMapIndex(4) followed by
     * getNavigateMapIndex() returns 3. The position and video index setters behave the same way.
     */
    public void setNavigateMapIndex(Integer navigateMapIndex) { this.navigateMapIndex=navigateMapIndex; }

    public void setParentId(String parentId) { this.parentId=parentId; }

    public void setParentReply(ReplyParentBean parentReply) { this.parentReply=parentReply; }

    public void setPictureUrls(List<String> pictureUrls) { this.pictureUrls=pictureUrls; }

    public void setPositionIndex(Integer positionIndex) { this.positionIndex=positionIndex; }

    public void setPositionLatitude(Double positionLatitude) { this.positionLatitude=positionLatitude; }

    public void setPositionLongitude(Double positionLongitude) { this.positionLongitude=positionLongitude; }

    public void setReplyBy(String replyBy) { this.replyBy=replyBy; }

    public void setReplyCount(int replyCount) { this.replyCount=replyCount; }

    public void setReplyText(String replyText) { this.replyText=replyText; }

    public void setReplyTime(String replyTime) { this.replyTime=replyTime; }

    public void setShowTime(String showTime) { this.showTime=showTime; }

    public void setStatus(String status) { this.status=status; }

    public void setUsername(String username) { this.username=username; }

    public void setVideoImg(String videoImg) { this.videoImg=videoImg; }

    public void setVideoIndex(Integer videoIndex) { this.videoIndex=videoIndex; }
}
