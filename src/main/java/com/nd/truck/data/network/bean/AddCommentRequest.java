/*
 * Request body for posting a comment. Gson writes each field under the JSON key in its
 * @SerializedName, and the constructor fills all four fields in one call.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class AddCommentRequest {
    @SerializedName("target")
    public long target;
    @SerializedName("commentContent")
    public String commentContent;
    @SerializedName("targetType")
    public int targetType;
    @SerializedName("contentId")
    public long contentId;

    public AddCommentRequest(long target, String commentContent, int targetType, long contentId) {
        this.target = target;
        this.commentContent = commentContent;
        this.targetType = targetType;
        this.contentId = contentId;
    }
}
