/*
 * Parsed reply whose "data" array holds HelpDetail records. Each record carries author and
 * location data, a description, media paths, rescue progress values, a list of RecuseReply entries
 * and a CommentList read from the "commentListVo" key. The reply code is a long here. No getter
 * substitutes defaults, so absent lists and objects come back null. RecuseReply is a static class
 * with its own constructor, so it can be built directly from a time and a description.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpDetailsResponse {
    @SerializedName("code")
    public long code;

    /**
     * data is a list that may be null or empty, so get(0) needs a null and size check first.
     */
    @SerializedName("data")
    public List<HelpDetail> data;

    @SerializedName("msg")
    public String msg;

    public long getCode() {
        return code;
    }

    public List<HelpDetail> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(List<HelpDetail> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * HelpDetail is an inner class, so each instance holds a reference to an enclosing
     * HelpDetailsResponse and cannot be created without one.
     */
    public class HelpDetail{
        @SerializedName("addressTag")
        public String addressTag;

        /**
         * author and id are longs; a missing key gives 0.
         */
        @SerializedName("author")
        public long author;

        @SerializedName("city")
        public String city;

        /**
         * The key "commentListVo" differs from the field name, so keep the annotation when
         * renaming the field.
         */
        @SerializedName("commentListVo")
        public CommentList commentList;

        @SerializedName("createTime")
        public String createTime;

        @SerializedName("description")
        public String description;

        @SerializedName("format")
        public int format;

        @SerializedName("headImg")
        public String headImg;

        @SerializedName("id")
        public long id;

        @SerializedName("imgPath")
        public String imgPath;

        /**
         * Latitude and longitude arrive as Strings and are stored unparsed. A caller that needs
         * numbers must parse them and handle null or non-numeric text; for example,
         * Double.parseDouble("31.2") gives 31.2.
         */
        @SerializedName("latitude")
        public String latitude;

        @SerializedName("longitude")
        public String longitude;

        /**
         * rescueProgress and rescueTimes are ints that default to 0 when absent; nothing here
         * bounds them.
         */
        @SerializedName("rescueProgress")
        public int rescueProgress;

        @SerializedName("rescueShowTime")
        public String rescueShowTime;

        /**
         * Each RecuseReply pairs a showTime with a description. The list keeps the order the
         * server sent and is null if the key is missing.
         */
        @SerializedName("rescueSupply")
        public List<RecuseReply> rescueSupply;

        @SerializedName("rescueTimes")
        public int rescueTimes;

        /**
         * Kept as a String, so leading zeros or a "+" survive. For example, "0123" stays "0123",
         * where an int would give 123.
         */
        @SerializedName("sosPhone")
        public String sosPhone;

        /**
         * status and type are Strings here, while format is an int.
         */
        @SerializedName("status")
        public String status;

        /**
         * thumbnail is a float, so a value such as 0.1 is held only approximately, as about
         * 0.100000001.
         */
        @SerializedName("thumbnail")
        public float thumbnail;

        @SerializedName("type")
        public String type;

        /**
         * createTime, updateTime and rescueShowTime are kept as raw strings; no parsing or time
         * zone is applied here.
         */
        @SerializedName("updateTime")
        public String updateTime;

        @SerializedName("url")
        public String url;

        @SerializedName("userName")
        public String userName;

        public String getAddressTag() {
            return addressTag;
        }

        public long getAuthor() {
            return author;
        }

        public String getCity() {
            return city;
        }

        public CommentList getCommentList() {
            return commentList;
        }

        public String getCreateTime() {
            return createTime;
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

        public long getId() {
            return id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getRescueProgress() {
            return rescueProgress;
        }

        public String getRescueShowTime() {
            return rescueShowTime;
        }

        public List<RecuseReply> getRescueSupply() {
            return rescueSupply;
        }

        public int getRescueTimes() {
            return rescueTimes;
        }

        public String getSosPhone() {
            return sosPhone;
        }

        public String getStatus() {
            return status;
        }

        public float getThumbnail() {
            return thumbnail;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }

        public String getUserName() {
            return userName;
        }

        public void setAddressTag(String addressTag) {
            this.addressTag = addressTag;
        }

        public void setAuthor(long author) {
            this.author = author;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCommentList(CommentList commentList) {
            this.commentList = commentList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public void setId(long id) {
            this.id = id;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setRescueProgress(int rescueProgress) {
            this.rescueProgress = rescueProgress;
        }

        public void setRescueShowTime(String rescueShowTime) {
            this.rescueShowTime = rescueShowTime;
        }

        public void setRescueSupply(List<RecuseReply> rescueSupply) {
            this.rescueSupply = rescueSupply;
        }

        public void setRescueTimes(int rescueTimes) {
            this.rescueTimes = rescueTimes;
        }

        public void setSosPhone(String sosPhone) {
            this.sosPhone = sosPhone;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThumbnail(float thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * A static nested class, so new RecuseReply(showTime, description) works without an outer
     * instance. Both values can be changed later through the setters.
     */
    public static class RecuseReply{
        @SerializedName("showTime")
        public String showTime;

        @SerializedName("description")
        public String description;

        /**
         * Stores both arguments as given, null included.
         */
        public RecuseReply(String showTime, String description) {
            this.showTime = showTime;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }
    }
}
