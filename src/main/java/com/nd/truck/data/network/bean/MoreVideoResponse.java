/*
 * Holds a paged video response: a status code, a msg, and, under the JSON key "data", a MoreVideo
 * with a remainCount and a list of VideoList items.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MoreVideoResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public MoreVideo moreVideo;


    /**
     * A non-static inner class, so creating one with new needs an enclosing MoreVideoResponse
     * instance.
     */
    public class MoreVideo {

        @SerializedName("remainCount")
        public int remainCount;

        /**
         * Starts as an empty list when a MoreVideo is built through its constructor. Such an
         * object returns null from getVideos only after setVideos stores null.
         */
        @SerializedName("videos")
        public List<VideoList> videos = new ArrayList<>();

        public int getRemainCount() {
            return remainCount;
        }

        public List<VideoList> getVideos() {
            return videos;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public void setVideos(List<VideoList> videos) {
            this.videos = videos;
        }
    }

    public int getCode() {
        return code;
    }

    public MoreVideo getMoreVideo() {
        return moreVideo;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMoreVideo(MoreVideo moreVideo) {
        this.moreVideo = moreVideo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
