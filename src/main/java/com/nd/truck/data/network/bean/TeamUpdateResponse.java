/*
 * Holds the parsed reply of a team update call: a status code, a message and a data payload. The
 * payload, ShareMarker, carries three lists: share groups, area items and the positions of users.
 * Each ShareList has one switch name and splits its items into two ShareItem lists. Each
 * UserPositions pairs location and sharing flags from the server with view flags that have no
 * @SerializedName. All classes are plain field holders whose getters and setters read and write
 * the public fields directly, with no checks or copying.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamUpdateResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * The JSON key "data" fills shareMarker; it stays null when the reply has no such key.
     */
    @SerializedName("data")
    public ShareMarker shareMarker;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ShareMarker getShareMarker() {
        return shareMarker;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShareMarker(ShareMarker shareMarker) {
        this.shareMarker = shareMarker;
    }

    /**
     * Inner (non-static) class, so any instance made in code needs an enclosing
     * TeamUpdateResponse.
     */
    public class ShareMarker{

        @SerializedName("shareList")
        public List<ShareList> shareLists;

        /**
         * "areaList" holds ShareItem objects, the same element type the two lists inside ShareList
         * use.
         */
        @SerializedName("areaList")
        public List<ShareItem> areaItemList;

        @SerializedName("userPositions")
        public List<UserPositions> userPositions;

        public List<ShareList> getShareLists() {
            return shareLists;
        }

        public List<ShareItem> getAreaItemList() {
            return areaItemList;
        }

        public List<UserPositions> getUserPositions() {
            return userPositions;
        }

        public void setShareLists(List<ShareList> shareLists) {
            this.shareLists = shareLists;
        }

        public void setAreaItemList(List<ShareItem> areaItemList) {
            this.areaItemList = areaItemList;
        }

        public void setUserPositions(List<UserPositions> userPositions) {
            this.userPositions = userPositions;
        }
    }

    public class ShareList {

        @SerializedName("switchName")
        public String switchName;
        /**
         * Key "notCarFriendData" fills the field named official, and key "carFriendData" fills
         * notOfficial; code that reads these lists must go by the key, not by the field name.
         */
        @SerializedName("notCarFriendData")
        public List<ShareItem> official;
        @SerializedName("carFriendData")
        public List<ShareItem> notOfficial;

        public String getSwitchName() {
            return switchName;
        }

        public List<ShareItem> getOfficial() {
            return official;
        }

        public List<ShareItem> getNotOfficial() {
            return notOfficial;
        }

        public void setSwitchName(String switchName) {
            this.switchName = switchName;
        }

        public void setOfficial(List<ShareItem> official) {
            this.official = official;
        }

        public void setNotOfficial(List<ShareItem> notOfficial) {
            this.notOfficial = notOfficial;
        }
    }
    /**
     * One user's entry in "userPositions": identity, status, a latitude and longitude pair as
     * doubles, and two sharing flags from the server.
     */
    public class UserPositions{

        @SerializedName("userId")
        public long userId;
        @SerializedName("username")
        public String username;
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("status")
        public int status;
        @SerializedName("statusDesc")
        public String statusDesc;
        @SerializedName("latitude")
        public double latitude;
        @SerializedName("longitude")
        public double longitude;
        @SerializedName("positionShare")
        public boolean positionShare;
        @SerializedName("roadShare")
        public boolean roadShare;
        public boolean audioActive;
        public boolean isShowRoute;
        public boolean isShowLocation = true;
        public String navigateMap;

        public long getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public boolean isAudioActive() {
            return audioActive;
        }

        public boolean isPositionShare() {
            return positionShare;
        }

        public boolean isRoadShare() {
            return roadShare;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setAudioActive(boolean audioActive) {
            this.audioActive = audioActive;
        }

        public void setPositionShare(boolean positionShare) {
            this.positionShare = positionShare;
        }

        public void setRoadShare(boolean roadShare) {
            this.roadShare = roadShare;
        }

        /**
         * The getter and setter names drop the "is" prefix of the field, so setShowRoute writes
         * isShowRoute and setShowLocation writes isShowLocation.
         */
        public boolean isShowRoute() {
            return isShowRoute;
        }

        public boolean isShowLocation() {
            return isShowLocation;
        }

        public void setShowLocation(boolean showLocation) {
            isShowLocation = showLocation;
        }

        public void setShowRoute(boolean showRoute) {
            isShowRoute = showRoute;
        }

        public void setNavigateMap(String navigateMap) {
            this.navigateMap = navigateMap;
        }

        public String getNavigateMap() {
            return navigateMap;
        }
    }
}
