/*
 * Request body with keys id, format, timeStamp, commentPageSize, type and userId. The constructor
 * sets only the first four, so type and userId stay 0 until assigned directly.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class HelpDetailsRequest {
    @SerializedName("id")
    public long id;

    @SerializedName("format")
    public int format;

    @SerializedName("timeStamp")
    public String timeStamp;

    @SerializedName("commentPageSize")
    public int commentPageSize;

    @SerializedName("type")
    public int type;

    @SerializedName("userId")
    public long userId;

    public HelpDetailsRequest(long id,int format,String timeStamp,int commentPageSize){
        this.id=id;
        this.format=format;
        this.timeStamp=timeStamp;
        this.commentPageSize=commentPageSize;
    }
}
