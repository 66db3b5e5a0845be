/*
 * Pairs a navigateMap string with one share marker whose type is reused from TeamUpdateResponse.
 * Unlike the envelope responses beside it, it has no code or msg fields.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class ShareAndAreaResponse {

    @SerializedName("navigateMap")
    public String navigateMap;

    @SerializedName("shareAndArea")
    public TeamUpdateResponse.ShareMarker shareAndArea;

    public String getNavigateMap() {
        return navigateMap;
    }

    public TeamUpdateResponse.ShareMarker getShareAndArea() {
        return shareAndArea;
    }

    public void setNavigateMap(String navigateMap) {
        this.navigateMap = navigateMap;
    }

    public void setShareAndArea(TeamUpdateResponse.ShareMarker shareAndArea) {
        this.shareAndArea = shareAndArea;
    }
}
