/*
 * Request body naming a piece of content and a user to kick.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class ImpeachUserRequest {

    @SerializedName("kickUser")
    public long kickUser;

    @SerializedName("contentId")
    public long contentId;


    /**
     * Both parameters are long, and contentId comes first, the reverse of the field order.
     */
    public ImpeachUserRequest(long contentId, long kickUser){
        this.contentId=contentId;
        this.kickUser=kickUser;
    }
}
