/*
 * Carries a single markId value and, unlike its neighbours, has no @SerializedName key.
 */
package com.nd.truck.data.network.bean;

import app.repository.base.ReloadState;

public class DeleteMarker extends ReloadState {
    public long markId;

    public DeleteMarker(long markId) {
        this.markId = markId;
    }

}
