package com.nd.truck.data.network.bean;

import h.j.b.r.c;

public class PublishOneStepRequest {


    @c("format")
    public int format;

    @c("thumbnail")
    public float thumbnail;

    @c("title")
    public String title;

    @c("description")
    public String description;

    @c("latitude")
    public String latitude;

    @c("longitude")
    public String longitude;

    /**
     * addressTag carries no key annotation, unlike the fields around it.
     */
    public String addressTag;

    @c("type")
    public String type;

    @c("topicId")
    public long topicId;

    /**
     * Parameter order differs from field order: addressTag comes right after description and
     * before latitude and longitude. All of these are Strings, so misplaced arguments still
     * compile.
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
