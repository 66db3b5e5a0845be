/*
 * Wraps a list of userCarIds strings in one mutable field, filled by the constructor or the
 * setter.
 */
package com.nd.truck.ui.personal.car.model;

import java.util.List;

public class CancelAuthorizedPost {


    public List<String> userCarIds;

    public CancelAuthorizedPost(List<String> userCarIds) {
        this.userCarIds = userCarIds;
    }

    public List<String> getUserCarIds() {
        return userCarIds;
    }

    public void setUserCarIds(List<String> userCarIds) {
        this.userCarIds = userCarIds;
    }
}
