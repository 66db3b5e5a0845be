/*
 * Models a JSON reply for one piece of content, mapped through Gson @SerializedName keys: an outer
 * envelope with a numeric code, a message and one ContentItem under data. ContentItem holds the
 * content's counts, flags, location strings and media links, a list of UserInfo entries and a
 * nested CommentList. The classes hold no logic; each getter and setter only reads or writes a
 * public field, and callers may also use the fields directly.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope whose code and msg come back alongside the payload; data stays null when the reply has
 * no data key, since Gson leaves absent fields at their defaults.
 */
public class ContentResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public ContentItem data;
    @SerializedName("msg")
    public String msg;

    public int getCode() { return code; }

    public ContentItem getData() { return data; }

    public String getMsg() { return msg; }

    public void setCode(int code) { this.code=code; }

    public void setData(ContentItem data) { this.data=data; }

    public void setMsg(String msg) { this.msg=msg; }

    /**
     * One user in ContentItem.lastPraiseUserInfo, with an avatar string, a numeric id and a
     * display name. It is declared as a non-static inner class, so creating one by hand in Java
     * needs an enclosing ContentResponse instance.
     */
    public class UserInfo {
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("id")
        public long id;
        @SerializedName("username")
        public String username;

        public String getHeadImg() { return headImg; }

        public long getId() { return id; }

        public String getUsername() { return username; }

        public void setHeadImg(String headImg) { this.headImg=headImg; }

        public void setId(long id) { this.id=id; }

        public void setUsername(String username) { this.username=username; }
    }

    /**
     * The payload type. It is static, so it can be created without a ContentResponse. When a key
     * is missing from the reply, the counts such as praiseSum and commentSum stay 0 and the flags
     * stay false.
     */
    public static class ContentItem {
        @SerializedName("author")
        public long author;
        @SerializedName("collectSum")
        public int collectSum;
        @SerializedName("commentSum")
        public int commentSum;
        @SerializedName("contentId")
        public long contentId;
        @SerializedName("description")
        public String description;
        @SerializedName("format")
        public int format;
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("imageUrl")
        public String imageUrl;
        /**
         * This boolean flag is separate from the int collectSum count. Its getter is
         * isCollectSum(), while getCollectSum() returns the count.
         */
        @SerializedName("isCollectSum")
        public boolean isCollectSum;
        @SerializedName("isFocus")
        public boolean isFocus;
        @SerializedName("isPraise")
        public boolean isPraise;
        @SerializedName("lastPraiseUserInfo")
        public List<UserInfo> lastPraiseUserInfo;
        /**
         * Latitude and longitude are kept as strings rather than numbers, so numeric use needs
         * parsing first.
         */
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("location")
        public String location;
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("praiseSum")
        public int praiseSum;
        @SerializedName("shareSum")
        public int shareSum;
        @SerializedName("showTime")
        public String showTime;
        @SerializedName("title")
        public String title;
        @SerializedName("topicTitle")
        public String topicTitle;
        @SerializedName("type")
        public String type;
        @SerializedName("uploadTime")
        public String uploadTime;
        @SerializedName("url")
        public String url;
        @SerializedName("username")
        public String username;
        /**
         * Starts as an empty CommentList, so a reply without the commentListVo key still leaves
         * getCommentListVo() non-null. A commentListVo value present in the reply replaces it.
         */
        @SerializedName("commentListVo")
        public CommentList commentListVo = new CommentList();

        public String path;
        public float thumbnail;

        public long getAuthor() { return author; }

        public int getCollectSum() { return collectSum; }

        public CommentList getCommentListVo() { return commentListVo; }

        public int getCommentSum() { return commentSum; }

        public long getContentId() { return contentId; }

        public String getDescription() { return description; }

        public int getFormat() { return format; }

        public String getHeadImg() { return headImg; }

        public String getImageUrl() { return imageUrl; }

        public List<UserInfo> getLastPraiseUserInfo() { return lastPraiseUserInfo; }

        public String getLatitude() { return latitude; }

        public String getLocation() { return location; }

        public String getLongitude() { return longitude; }

        public String getPath() { return path; }

        public int getPraiseSum() { return praiseSum; }

        public int getShareSum() { return shareSum; }

        public String getShowTime() { return showTime; }

        public float getThumbnail() { return thumbnail; }

        public String getTitle() { return title; }

        public String getTopicTitle() { return topicTitle; }

        public String getType() { return type; }

        public String getUploadTime() { return uploadTime; }

        public String getUrl() { return url; }

        public String getUsername() { return username; }

        public boolean isCollectSum() { return isCollectSum; }

        public boolean isFocus() { return isFocus; }

        public boolean isPraise() { return isPraise; }

        public void setAuthor(long author) { this.author=author; }

        /**
         * Overloaded with the int version below, and the argument type picks the field.
         * setCollectSum(true) sets the isCollectSum flag, while setCollectSum(3) sets the
         * collectSum count.
         */
        public void setCollectSum(boolean collectSum) { isCollectSum=collectSum; }

        public void setCollectSum(int collectSum) { this.collectSum=collectSum; }

        public void setCommentListVo(CommentList commentListVo) { this.commentListVo=commentListVo; }

        public void setCommentSum(int commentSum) { this.commentSum=commentSum; }

        public void setContentId(long contentId) { this.contentId=contentId; }

        public void setDescription(String description) { this.description=description; }

        public void setFocus(boolean focus) { isFocus=focus; }

        public void setFormat(int format) { this.format=format; }

        public void setHeadImg(String headImg) { this.headImg=headImg; }

        public void setImageUrl(String imageUrl) { this.imageUrl=imageUrl; }

        public void setLastPraiseUserInfo(List<UserInfo> lastPraiseUserInfo) { this.lastPraiseUserInfo=lastPraiseUserInfo; }

        public void setLatitude(String latitude) { this.latitude=latitude; }

        public void setLocation(String location) { this.location=location; }

        public void setLongitude(String longitude) { this.longitude=longitude; }

        public void setPath(String path) { this.path=path; }

        /**
         * setFocus and setPraise drop the "is" prefix in their names but write the isFocus and
         * isPraise flags.
         */
        public void setPraise(boolean praise) { isPraise=praise; }

        public void setPraiseSum(int praiseSum) { this.praiseSum=praiseSum; }

        public void setShareSum(int shareSum) { this.shareSum=shareSum; }

        public void setShowTime(String showTime) { this.showTime=showTime; }

        public void setThumbnail(float thumbnail) { this.thumbnail=thumbnail; }

        public void setTitle(String title) { this.title=title; }

        public void setTopicTitle(String topicTitle) { this.topicTitle=topicTitle; }

        public void setType(String type) { this.type=type; }

        public void setUploadTime(String uploadTime) { this.uploadTime=uploadTime; }

        public void setUrl(String url) { this.url=url; }

        public void setUsername(String username) { this.username=username; }
    }
}
