package com.nd.truck.data.network.bean;

/**
 * An on-site sign-in: the helper's position, which SceneRescueActivity hands to
 * RescuePresenter.signRescue, and the help request's id.
 */
public class RescueSignRequest {
    public String latitude;
    public String longitude;
    public long id;

    public RescueSignRequest(String latitude, String longitude, long id) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.id = id;
    }
}
