/*
 * Request body carrying only a comment id, serialized under the key commentId.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class DeleteCommentRequest {
    @SerializedName("commentId")
    public long commentId;

    public DeleteCommentRequest(long commentId) { this.commentId=commentId; }
}
