/*
 * Builds the request body for a content search in one step through the four-argument constructor,
 * and Gson serializes it under the keys shown. The fields are public and mutable, so a caller can
 * change keyword, size or timeStamp and reuse the same object.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class SearchCotentRequest {

    @SerializedName("keyword")
    public String keyword;

    @SerializedName("searchType")
    public int searchType;

    @SerializedName("size")
    public int size;

    /**
     * The timestamp is a String rather than a number, so the caller's text is sent unchanged.
     */
    @SerializedName("timeStamp")
    public String timeStamp;

    public SearchCotentRequest(String keyword, int searchType, int size, String timeStamp) {
        this.keyword = keyword;
        this.searchType = searchType;
        this.size = size;
        this.timeStamp = timeStamp;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getSize() {
        return size;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
