/*
 * Request body carrying only a reply id, serialized under the key replyId.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class CounselDeleteReplyRequest {
    @SerializedName("replyId")
    public long replyId;

    public CounselDeleteReplyRequest(long replyId) { this.replyId=replyId; }
}
