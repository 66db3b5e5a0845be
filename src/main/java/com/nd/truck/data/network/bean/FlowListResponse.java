/*
 * Holds one parsed server reply: a numeric code, a message and a SearchList payload. SearchList
 * carries an item list, a video list and several counters. Gson fills each field from the JSON key
 * named in @SerializedName. The list getters of SearchList never return null.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlowListResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public SearchList data;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public SearchList getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(SearchList data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Several keys differ from the field names: "data" fills searchItem, "praiseOther" fills
     * praiseOtherCount, "works" fills worksCount and "collect" fills collectCount. The annotation
     * value decides what is read, so renaming a field is harmless but editing an annotation
     * changes the parsing.
     */
    public class SearchList{
        @SerializedName("data")
        public List<FlowItem> searchItem;

        @SerializedName("videos")
        public List<VideoList> videos;

        @SerializedName("remainCount")
        public int remainCount;

        @SerializedName("praiseOther")
        public int praiseOtherCount;

        @SerializedName("works")
        public int worksCount;

        @SerializedName("collect")
        public int collectCount;

        public SearchList() {
            searchItem = new ArrayList<>();
            videos = new ArrayList<>();
        }

        public int getCollectCount() {
            return collectCount;
        }

        public int getPraiseOtherCount() {
            return praiseOtherCount;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public List<FlowItem> getSearchItem() {
            // A null field yields a new empty list that is not stored back, so adding to it leaves
            // this object unchanged. A non-null field is returned as is, so edits by the caller
            // show up here.
            return searchItem == null ? new ArrayList<>() : searchItem;
        }

        public List<VideoList> getVideos() {
            return videos == null ? new ArrayList<>() : videos;
        }

        public int getWorksCount() {
            return worksCount;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public void setSearchItem(List<FlowItem> searchItem) {
            this.searchItem = searchItem;
        }

        public void setVideos(List<VideoList> videos) {
            this.videos = videos;
        }
    }


}
