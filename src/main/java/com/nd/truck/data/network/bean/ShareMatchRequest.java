/*
 * Builds a request body with an array of city codes, which Gson serializes as a JSON array, plus a
 * navigateMap string.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class ShareMatchRequest {

    @SerializedName("adCityCode")
    public int[] adCityCode;

    @SerializedName("navigateMap")
    public String navigateMap;

    public ShareMatchRequest(int[] adCityCode, String navigateMap) {
        this.adCityCode = adCityCode;
        this.navigateMap = navigateMap;
    }
}
