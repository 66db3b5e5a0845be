package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class ShareEvaluateRequest {

    @SerializedName("evaluateResult")
    public int evaluateResult;

    @SerializedName("shareId")
    public long shareId;

    public ShareEvaluateRequest(int evaluateResult, long shareId) {
        this.evaluateResult = evaluateResult;
        this.shareId = shareId;
    }
}
