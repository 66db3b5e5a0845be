/*
 * Decodes the reply for a rescue site view, with the code and msg envelope around a SiteRescue
 * payload. SiteRescue gives the site's address and position, a sign flag, a progress value and
 * remainCount. It also holds two lists: Latest entries with a status and a time, and LocalRescues
 * posts with author, media and praise data. Gson binds each field through @SerializedName, and all
 * three payload types are inner classes of the response.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 驻点救援响应
 */
public class SiteRescueResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public SiteRescue data;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public SiteRescue getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(SiteRescue data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class SiteRescue {

        @SerializedName("addressTag")
        public String addressTag;

        /**
         * The accessors are isSign() and setSign(), while the JSON key keeps the "is" prefix.
         */
        @SerializedName("isSign")
        public boolean isSign;

        /**
         * This list is null when its key is absent, and localRescues behaves the same way, so both
         * need a null check before iterating.
         */
        @SerializedName("latestList")
        public List<Latest> latestList;

        /**
         * Latitude and longitude arrive as Strings here, unlike the doubles in ShareItem, so map
         * use needs parsing, for example "31.2" to 31.2. A missing key gives null rather than 0.
         */
        @SerializedName("latitude")
        public String latitude;

        @SerializedName("localRescues")
        public List<LocalRescues> localRescues;

        @SerializedName("longitude")
        public String longitude;

        @SerializedName("remainCount")
        public int remainCount;

        /**
         * The progress is an int taken as given, and no range is checked here.
         */
        @SerializedName("rescueProgress")
        public int rescueProgress;

        public String getAddressTag() {
            return addressTag;
        }

        public List<Latest> getLatestList() {
            return latestList;
        }

        public String getLatitude() {
            return latitude;
        }

        public List<LocalRescues> getLocalRescues() {
            return localRescues;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public int getRescueProgress() {
            return rescueProgress;
        }

        public boolean isSign() {
            return isSign;
        }

        public void setAddressTag(String addressTag) {
            this.addressTag = addressTag;
        }

        public void setLatestList(List<Latest> latestList) {
            this.latestList = latestList;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLocalRescues(List<LocalRescues> localRescues) {
            this.localRescues = localRescues;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public void setRescueProgress(int rescueProgress) {
            this.rescueProgress = rescueProgress;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }
    }

    /**
     * Represents one entry of latestList: a description, a display time string and an int status
     * code.
     */
    public class Latest {

        @SerializedName("description")
        public String description;

        @SerializedName("showTime")
        public String showTime;

        /**
         * This class does not define what the status values mean, and the value is passed through
         * as received.
         */
        @SerializedName("status")
        public int status;

        public String getDescription() {
            return description;
        }

        public String getShowTime() {
            return showTime;
        }

        public int getStatus() {
            return status;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Represents one local rescue post: the author's id, name and avatar, a description and
     * address, time strings, media paths, and a praise count alongside an isPraise flag.
     */
    public class LocalRescues {

        @SerializedName("addressTag")
        public String addressTag;

        @SerializedName("description")
        public String description;

        @SerializedName("format")
        public int format;

        @SerializedName("headImg")
        public String headImg;

        @SerializedName("isPraise")
        public boolean isPraise;

        /**
         * localId and userId are longs, so large server ids decode without overflow.
         */
        @SerializedName("localId")
        public long localId;

        @SerializedName("praise")
        public int praise;

        /**
         * rescueResources is a list of Strings, and thumbnailPath is kept separately. Either may
         * be null when its key is absent.
         */
        @SerializedName("rescueResources")
        public List<String> rescueResources;

        @SerializedName("showTime")
        public String showTime;

        @SerializedName("thumbnailPath")
        public String thumbnailPath;

        /**
         * timeStamp is a String kept next to the display string showTime, and neither one is
         * parsed here.
         */
        @SerializedName("timeStamp")
        public String timeStamp;

        @SerializedName("userId")
        public long userId;

        @SerializedName("username")
        public String username;

        public String getAddressTag() {
            return addressTag;
        }

        public String getDescription() {
            return description;
        }

        public int getFormat() {
            return format;
        }

        public String getHeadImg() {
            return headImg;
        }

        public long getLocalId() {
            return localId;
        }

        public int getPraise() {
            return praise;
        }

        public List<String> getRescueResources() {
            return rescueResources;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public long getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        /**
         * This reads the isPraise flag, while getPraise returns the count.
         */
        public boolean isPraise() {
            return isPraise;
        }

        public void setAddressTag(String addressTag) {
            this.addressTag = addressTag;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFormat(int format) {
            this.format = format;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setLocalId(long localId) {
            this.localId = localId;
        }

        /**
         * This overload writes the praise count, while the boolean overload below writes the
         * isPraise flag.
         */
        public void setPraise(int praise) {
            this.praise = praise;
        }

        /**
         * This is the boolean overload: setPraise(true) sets isPraise and leaves praise unchanged,
         * while setPraise(1) changes only the count. A toggle therefore has to call both overloads
         * to keep the count and the flag in step.
         */
        public void setPraise(boolean praise) {
            isPraise = praise;
        }

        public void setRescueResources(List<String> rescueResources) {
            this.rescueResources = rescueResources;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

}
