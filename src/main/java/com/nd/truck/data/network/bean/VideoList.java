/*
 * Holds one video entry: content id, thumbnail, path, url, source type and upload time, each
 * mapped from the JSON key of the same name. The class implements Serializable so an instance can
 * pass through Java serialization, and TopicDetail.DataBean keeps a list of these entries. All
 * fields are public, and the accessors add no checks.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoList implements Serializable {

    @SerializedName("contentId")
    public long contentId;
    /**
     * thumbnail is held as a float, not as a path or URL string.
     */
    @SerializedName("thumbnail")
    public float thumbnail;
    @SerializedName("path")
    public String path;
    @SerializedName("url")
    public String url;
    @SerializedName("sourceType")
    public String sourceType;
    @SerializedName("uploadTime")
    public String uploadTime;

    public long getContentId() {
        return contentId;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setThumbnail(float thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}
