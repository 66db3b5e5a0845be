/*
 * Holds one consult post as Gson reads it by field name, with the author, the text, an optional
 * map position, pictures and video, reply counters, and a linked MyRoadEntity and MarkerDetails.
 * Some getters do more than return the field. The three index getters subtract one from the stored
 * Integer and return -1 for null, and the latitude and longitude getters return 0.0 for null.
 * Setters store raw values, so feeding an index getter's result back into its setter shifts the
 * index down by one.
 */
package com.nd.truck.data.network.bean;

import com.nd.truck.roadcreate.myroad.MyRoadEntity;

import java.util.List;

public class ConsultBean {

    public long id;
    public String consultBy;
    public String consultTime;
    public String consultText;
    /**
     * A boxed Double, so an absent coordinate stays null here; getPositionLongitude and
     * getPositionLatitude turn that null into 0.0.
     */
    public Double positionLongitude;
    // 纬度
    public Double positionLatitude;
    /**
     * A boxed Integer, so null can mean that no index is set. Read it through getPositionIndex,
     * which subtracts one.
     */
    public Integer positionIndex;
    public String navigateMap;
    public Integer navigateMapIndex;
    public String status;
    public String myRoadId;
    public String teamId;
    public Integer videoIndex;
    public List<String> pictureUrls;
    /**
     * replyCount is an int while unprocessedReplyCount is a String, so the two counts have to be
     * read in different ways.
     */
    public int replyCount;
    public String showTime;
    public String username;
    public String headImg;
    public MyRoadEntity myRoad;
    /**
     * Has no SerializedName, so Gson's default naming reads the JSON key isAuthor; the getter for
     * it is named isIsAuthor.
     */
    public boolean isAuthor;
    public String unprocessedReplyCount;
    public MarkerDetails routeMark;
    public String videoImg;

    public String getConsultBy() {
        return consultBy;
    }

    public String getConsultText() {
        return consultText;
    }

    public String getConsultTime() {
        return consultTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public long getId() {
        return id;
    }

    public MyRoadEntity getMyRoad() {
        return myRoad;
    }

    public String getMyRoadId() {
        return myRoadId;
    }

    public String getNavigateMap() {
        return navigateMap;
    }

    public Integer getNavigateMapIndex() {
        // Null gives -1; otherwise the result is one less than the stored value. For example, a
        // stored 3 returns 2, and a stored 0 also returns -1, the same as null.
        return navigateMapIndex == null ? -1 : navigateMapIndex - 1;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public Integer getPositionIndex() {
        // Follows the same rule as getNavigateMapIndex: null becomes -1, and a stored 1 becomes 0.
        return positionIndex == null ? -1 : positionIndex - 1;
    }

    public Double getPositionLatitude() {
        // The conditional unboxes to double, so null reads as 0.0, which callers cannot tell apart
        // from a real coordinate of zero.
        return positionLatitude == null ? 0 : positionLatitude;
    }

    public Double getPositionLongitude() {
        return positionLongitude == null ? 0 : positionLongitude;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public MarkerDetails getRouteMark() {
        return routeMark;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getUnprocessedReplyCount() {
        return unprocessedReplyCount;
    }

    public String getUsername() {
        return username;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public int getVideoIndex() {
        // Returns a primitive int: null gives -1, and a stored 5 gives 4.
        return videoIndex == null ? -1 : videoIndex - 1;
    }

    public boolean isIsAuthor() {
        return isAuthor;
    }

    public void setConsultBy(String consultBy) {
        this.consultBy = consultBy;
    }

    public void setConsultText(String consultText) {
        this.consultText = consultText;
    }

    public void setConsultTime(String consultTime) {
        this.consultTime = consultTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsAuthor(boolean author) {
        isAuthor = author;
    }

    public void setMyRoad(MyRoadEntity myRoad) {
        this.myRoad = myRoad;
    }

    public void setMyRoadId(String myRoadId) {
        this.myRoadId = myRoadId;
    }

    public void setNavigateMap(String navigateMap) {
        this.navigateMap = navigateMap;
    }

    public void setNavigateMapIndex(Integer navigateMapIndex) {
        this.navigateMapIndex = navigateMapIndex;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public void setPositionIndex(Integer positionIndex) {
        // Stores the value as given, without the shift that getPositionIndex applies. Passing
        // getPositionIndex() back in therefore stores one less than before.
        this.positionIndex = positionIndex;
    }

    public void setPositionLatitude(Double positionLatitude) {
        this.positionLatitude = positionLatitude;
    }

    public void setPositionLongitude(Double positionLongitude) {
        this.positionLongitude = positionLongitude;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setRouteMark(MarkerDetails routeMark) {
        this.routeMark = routeMark;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUnprocessedReplyCount(String unprocessedReplyCount) {
        this.unprocessedReplyCount = unprocessedReplyCount;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public void setVideoIndex(Integer videoIndex) {
        this.videoIndex = videoIndex;
    }
}
