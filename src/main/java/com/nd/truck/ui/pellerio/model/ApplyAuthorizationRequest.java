/*
 * Wraps a single device id for an authorization request.
 */
package com.nd.truck.ui.pellerio.model;

public class ApplyAuthorizationRequest {
    public String deviceId;

    public ApplyAuthorizationRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
