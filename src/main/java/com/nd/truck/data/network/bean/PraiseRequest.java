/*
 * Carries the body of a praise request: who praises (praiseBy), the praiseType and the targetId.
 * The JSON keys are fixed by @SerializedName.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class PraiseRequest {
    @SerializedName("praiseBy")
    public int praiseBy;

    @SerializedName("praiseType")
    public int praiseType;

    @SerializedName("targetId")
    public long targetId;

    /**
     * Sets all three fields, so a request is complete once built. The setters allow later changes.
     */
    public PraiseRequest(int praiseBy, int praiseType, long targetId) {
        this.praiseBy = praiseBy;
        this.praiseType = praiseType;
        this.targetId = targetId;
    }

    public int getPraiseBy() {
        return praiseBy;
    }

    public int getPraiseType() {
        return praiseType;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setPraiseBy(int praiseBy) {
        this.praiseBy = praiseBy;
    }

    public void setPraiseType(int praiseType) {
        this.praiseType = praiseType;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
