/*
 * Content list reply shaped like CenterAttendResponse: the outer data becomes a Content object
 * whose inner data list holds ContentResponse.ContentItem entries, with remainCount beside it.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CenterContentResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public Content data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Content getData() {
        return data;
    }

    public void setData(Content data) {
        this.data = data;
    }

    /**
     * Content is an inner class, not a static one, so building it by hand needs an enclosing
     * CenterContentResponse instance.
     */
    public class Content {


        @SerializedName("data")
        public List<ContentResponse.ContentItem> data;
        /**
         * An int here, unlike the long remainCount in CenterAttendResponse.AttendList, so values
         * above Integer.MAX_VALUE cannot be held.
         */
        @SerializedName("remainCount")
        public int remainCount;

        public List<ContentResponse.ContentItem> getData() {
            return data;
        }

        public void setData(List<ContentResponse.ContentItem> data) {
            this.data = data;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

    }
}
