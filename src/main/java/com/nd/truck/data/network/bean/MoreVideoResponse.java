package com.nd.truck.data.network.bean;

import h.j.b.r.c;

import java.util.ArrayList;
import java.util.List;

public class MoreVideoResponse {

    @c("code")
    public int code;

    @c("msg")
    public String msg;

    @c("data")
    public MoreVideo moreVideo;


    /**
     * A non-static inner class, so creating one outside this type needs an enclosing
     * MoreVideoResponse instance.
     */
    public class MoreVideo {

        @c("remainCount")
        public int remainCount;

        /**
         * Starts as an empty list. setVideos replaces it with the given reference, which may be
         * null.
         */
        @c("videos")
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
