/*
 * Request body reporting a piece of content with a reason type and free text.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 车友举报
 */
public class ImpeachRequest {

    @SerializedName("contentId")
    public long contentId;

    @SerializedName("impeachType")
    public long impeachType;

    @SerializedName("impeachReason")
    public String impeachReason;

    /**
     * contentId and impeachType are both long and adjacent, so swapping them compiles silently.
     */
    public ImpeachRequest(long contentId,long impeachType,String impeachReason){
        this.contentId=contentId;
        this.impeachType=impeachType;
        this.impeachReason=impeachReason;
    }

}
