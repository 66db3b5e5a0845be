/*
 * Carries the count of unprocessed replies from the JSON key unprocessedReplyCountTotal. The count
 * is kept as a String, so callers must parse it before doing arithmetic.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class UnprocessedReplyResponse {
    @SerializedName("unprocessedReplyCountTotal")
    public String unprocessedReplyCountTotal;

    public String getUnprocessedReplyCountTotal() {
        return unprocessedReplyCountTotal;
    }

    public void setUnprocessedReplyCountTotal(String unprocessedReplyCountTotal) {
        this.unprocessedReplyCountTotal = unprocessedReplyCountTotal;
    }
}
