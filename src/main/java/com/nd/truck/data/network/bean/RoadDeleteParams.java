/*
 * Request parameters naming the route to delete by its id.
 */
package com.nd.truck.data.network.bean;

import app.repository.base.ReloadState;

public class RoadDeleteParams extends ReloadState {
    public String id;

    public RoadDeleteParams(String id) {
        this.id = id;
    }
}
