/*
 * Describes one listed content entry as read from JSON through @SerializedName keys: content id,
 * city code, author name and avatar, image path, praise count, type fields, thumbnail and upload
 * time. It holds no logic; each accessor only reads or writes a public field.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class FlowItem {
    @SerializedName("cityCode")
    public String cityCode;
    @SerializedName("contentId")
    public long contentId;
    @SerializedName("format")
    public int format;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("imgPath")
    public String imgPath;
    /**
     * praise is an int count here, not a boolean flag like ContentItem.isPraise.
     */
    @SerializedName("praise")
    public int praise;
    @SerializedName("sourceType")
    public String sourceType;
    /**
     * thumbnail is a float, matching the field of the same name in ContentItem.
     */
    @SerializedName("thumbnail")
    public float thumbnail;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("uploadTime")
    public String uploadTime;
    @SerializedName("username")
    public String username;

    public String distance;

    public String getCityCode() { return cityCode; }

    public long getContentId() { return contentId; }

    public String getDistance() { return distance; }

    public int getFormat() { return format; }

    public String getHeadImg() { return headImg; }

    public String getImgPath() { return imgPath; }

    public int getPraise() { return praise; }

    public String getSourceType() { return sourceType; }

    public float getThumbnail() { return thumbnail; }

    public String getTitle() { return title; }

    public String getType() { return type; }

    public String getUploadTime() { return uploadTime; }

    public String getUsername() { return username; }

    public void setCityCode(String cityCode) { this.cityCode=cityCode; }

    public void setContentId(long contentId) { this.contentId=contentId; }

    public void setDistance(String distance) { this.distance=distance; }

    public void setFormat(int format) { this.format=format; }

    public void setHeadImg(String headImg) { this.headImg=headImg; }

    public void setImgPath(String imgPath) { this.imgPath=imgPath; }

    public void setPraise(int praise) { this.praise=praise; }

    public void setSourceType(String sourceType) { this.sourceType=sourceType; }

    public void setThumbnail(float thumbnail) { this.thumbnail=thumbnail; }

    public void setTitle(String title) { this.title=title; }

    public void setType(String type) { this.type=type; }

    public void setUploadTime(String uploadTime) { this.uploadTime=uploadTime; }

    public void setUsername(String username) { this.username=username; }
}
