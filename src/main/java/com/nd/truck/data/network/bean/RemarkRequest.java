package com.nd.truck.data.network.bean;

import app.repository.base.ReloadState;

/**
 * Sets the remark name shown for a followed user.
 */
public class RemarkRequest extends ReloadState {
    public String focusId;
    public String focusName;

    public RemarkRequest(String focusId, String focusName) {
        this.focusId = focusId;
        this.focusName = focusName;
    }
}
