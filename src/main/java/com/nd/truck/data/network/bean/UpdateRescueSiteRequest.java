/*
 * Request body that updates a rescue's address tag and coordinates. Latitude and longitude are
 * passed and sent as Strings, unlike the double coordinates in other beans. The constructor takes
 * latitude before longitude.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateRescueSiteRequest {
    public UpdateRescueSiteRequest(String addressTag, String latitude, String longitude, long rescueId) {
        this.addressTag = addressTag;
        this.latitude = latitude;
        this.longitude = longitude;
        this.rescueId = rescueId;
    }

    @SerializedName("addressTag")
    public String addressTag;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("rescueId")
    public long rescueId;
}
