/*
 * Gson-mapped model for a paged list of help posts returned by the server. The outer object holds
 * the status envelope (code, msg) and a HelpList under "data". HelpList in turn holds the parsed
 * HelpItem entries plus a remaining count. Each JSON key is bound to its field by @SerializedName,
 * so a Java field can be renamed without changing the wire format. Changing an annotation string,
 * though, breaks parsing silently: the field just stays at its default. The accessors only read
 * and write fields and do no checks.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HelpListResponse {

    /**
     * Status code from the envelope; it stays 0 if the key is absent, because Gson leaves
     * unmatched primitive fields at their default.
     */
    @SerializedName("code")
    public int code;

    /**
     * Null when the JSON has no "data" object or sends null, so callers must check it before
     * reaching into the item list.
     */
    @SerializedName("data")
    public HelpList data;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public HelpList getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(HelpList data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * An inner (non-static) class, so building one in Java code needs an enclosing response, as in
     * response.new HelpList().
     */
    public class HelpList {
        /**
         * data : [{"address":"string","description":"string","format":0,"headImg":"string","imgPath":"string","number":0,"progress":0,"rescueId":0,"resources":["string"],"showTime":"string","thumbnail":0,"type":"string","uploadTime":"string","userId":0,"username":"string"}]
         * remainCount : 0
         */
        @SerializedName("data")
        public List<HelpItem> helpItemList = new ArrayList<>();


        /**
         * Taken as sent: nothing here compares it with the item list, so a page of 10 items may
         * arrive with any count, including 0.
         */
        @SerializedName("remainCount")
        public int remainCount;

        /**
         * Returns the held list itself, not a copy, so adding or removing through it changes this
         * object.
         */
        public List<HelpItem> getHelpItemList() {
            return helpItemList;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setHelpItemList(List<HelpItem> helpItemList) {
            this.helpItemList = helpItemList;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }
    }

    /**
     * Also an inner class, so creating an item in code needs an enclosing HelpListResponse
     * instance.
     */
    public class HelpItem implements Serializable {
        /**
         * address : string
         * description : string
         * format : 0
         * headImg : string
         * imgPath : string
         * number : 0
         * progress : 0
         * rescueId : 0
         * resources : ["string"]
         * showTime : string
         * thumbnail : 0
         * type : string
         * uploadTime : string
         * userId : 0
         * username : string
         */
        @SerializedName("address")
        public String address;

        @SerializedName("description")
        public String description;

        @SerializedName("format")
        public int format;

        @SerializedName("headImg")
        public String headImg;

        @SerializedName("imgPath")
        public String imgPath;

        @SerializedName("number")
        public int number;

        @SerializedName("progress")
        public int progress;

        /**
         * Kept as long, so ids beyond the int range survive parsing; HelpSupplementRequest carries
         * a rescueId of the same type.
         */
        @SerializedName("rescueId")
        public long rescueId;

        /**
         * Null when the key is missing; an empty JSON array yields an empty list instead.
         */
        @SerializedName("resources")
        public List<String> resources;

        @SerializedName("showTime")
        public String showTime;

        /**
         * A float here, so a JSON integer such as 0 reads as 0.0f; HelpPublishOneStepRequest sends
         * its thumbnail as a float too.
         */
        @SerializedName("thumbnail")
        public float thumbnail;

        @SerializedName("type")
        public String type;

        @SerializedName("uploadTime")
        public String uploadTime;

        /**
         * A long here, while HomeRoadBean holds its userId as a String.
         */
        @SerializedName("userId")
        public long userId;

        @SerializedName("username")
        public String username;

        public String getAddress() {
            return address;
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

        public String getImgPath() {
            return imgPath;
        }

        public int getNumber() {
            return number;
        }

        public int getProgress() {
            return progress;
        }

        public long getRescueId() {
            return rescueId;
        }

        /**
         * Returns the stored list or null, never a copy.
         */
        public List<String> getResources() {
            return resources;
        }

        public String getShowTime() {
            return showTime;
        }

        public float getThumbnail() {
            return thumbnail;
        }

        public String getType() {
            return type;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public long getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setRescueId(long rescueId) {
            this.rescueId = rescueId;
        }

        public void setResources(List<String> resources) {
            this.resources = resources;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setThumbnail(float thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
