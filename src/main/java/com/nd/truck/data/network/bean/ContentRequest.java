/*
 * Request body naming a content item by both a numeric contentId and a string contentIdStr, along
 * with two page sizes, an int format code and a timestamp string. The full constructor sets all
 * six fields, while the short one sets only the two ids.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class ContentRequest {

    @SerializedName("commentPageSize")
    public int commentPageSize;
    @SerializedName("contentId")
    public long contentId;
    @SerializedName("format")
    public int format;
    /**
     * Kept as a String; nothing here formats or checks it.
     */
    @SerializedName("timeStamp")
    public String timeStamp;
    @SerializedName("videoPageSize")
    public int videoPageSize;
    /**
     * Has no SerializedName, so if this object is serialized, Gson's default naming uses
     * contentIdStr as the key.
     */
    public String contentIdStr;


    public ContentRequest(int commentPageSize, long contentId, int format, String timeStamp, int videoPageSize,String contentIdStr) {
        this.commentPageSize = commentPageSize;
        this.contentId = contentId;
        this.format = format;
        this.timeStamp = timeStamp;
        this.videoPageSize = videoPageSize;
        this.contentIdStr = contentIdStr;
    }

    /**
     * Leaves commentPageSize, format and videoPageSize at 0 and timeStamp at null; set them
     * afterward if the call needs them.
     */
    public ContentRequest(long contentId,String contentIdStr) {
        this.contentId = contentId;
        this.contentIdStr = contentIdStr;
    }


    public int getCommentPageSize() {
        return commentPageSize;
    }

    public long getContentId() {
        return contentId;
    }

    public String getContentIdStr() {
        return contentIdStr;
    }

    public int getFormat() {
        return format;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getVideoPageSize() {
        return videoPageSize;
    }

    public void setCommentPageSize(int commentPageSize) {
        this.commentPageSize = commentPageSize;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setContentIdStr(String contentIdStr) {
        this.contentIdStr = contentIdStr;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVideoPageSize(int videoPageSize) {
        this.videoPageSize = videoPageSize;
    }
}
