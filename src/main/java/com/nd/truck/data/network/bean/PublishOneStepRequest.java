/*
 * Carries the fields of a one-step publish request: format, a float thumbnail, title, description,
 * latitude and longitude as strings, an address tag, a type string and a topicId.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class PublishOneStepRequest {


    @SerializedName("format")
    public int format;

    @SerializedName("thumbnail")
    public float thumbnail;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    public String addressTag;

    @SerializedName("type")
    public String type;

    @SerializedName("topicId")
    public long topicId;

    /**
     * Parameter order differs from field order. addressTag is the fifth argument and comes before
     * latitude and longitude, so callers must pass the tag there.
     */
    public PublishOneStepRequest(int format, float thumbnail, String title, String description, String addressTag, String latitude, String longitude, String type, long topicId) {
        this.format = format;
        this.thumbnail = thumbnail;
        this.title = title;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.topicId = topicId;
        this.addressTag = addressTag;
    }
}
