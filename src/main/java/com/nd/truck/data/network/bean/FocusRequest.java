/*
 * Request body with a numeric "focus" and a string "byFocus", both set by the constructor and
 * written under those keys.
 */
package com.nd.truck.data.network.bean;

import app.repository.base.ReloadState;

import com.google.gson.annotations.SerializedName;

public class FocusRequest extends ReloadState {
    @SerializedName("focus")
    public long focus;

    @SerializedName("byFocus")
    public String byFocus;

    public FocusRequest(long focus, String byFocus) {
        this.focus = focus;
        this.byFocus = byFocus;
    }
}
