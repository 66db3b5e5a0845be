/*
 * Request body for publishing a help post in one call. The constructor fills every field, and Gson
 * writes each under its @SerializedName key; there are no setters, though the fields are public.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 添加求助
 */
public class HelpPublishOneStepRequest {
    @SerializedName("format")
    public int format;
    @SerializedName("thumbnail")
    public float thumbnail;
    @SerializedName("description")
    public String description;
    @SerializedName("type")
    public String type;
    @SerializedName("addressTag")
    public String addressTag;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("phone")
    public String phone;

    /**
     * Six of the eight parameters are consecutive Strings (description through phone), so passing
     * latitude and longitude swapped still compiles and sends the wrong values.
     */
    public HelpPublishOneStepRequest(int format,float thumbnail,String description,String type,String addressTag,String latitude,String longitude,String phone){
        this.format=format;
        this.thumbnail=thumbnail;
        this.description=description;
        this.type=type;
        this.addressTag=addressTag;
        this.latitude=latitude;
        this.longitude=longitude;
        this.phone=phone;

    }

}
