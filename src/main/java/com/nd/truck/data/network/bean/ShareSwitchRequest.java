/*
 * Builds a request body with a boolean switchStatus and an int switchType. Because it extends
 * ReloadState, it can be passed wherever a ReloadState is expected.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;
import app.repository.base.ReloadState;

public class ShareSwitchRequest extends ReloadState {

    @SerializedName("switchStatus")
    public boolean switchStatus;

    @SerializedName("switchType")
    public int switchType;

    public ShareSwitchRequest(boolean switchStatus, int switchType) {
        this.switchStatus = switchStatus;
        this.switchType = switchType;
    }
}
