/*
 * Carries one boolean, isRefresh, given at construction; isRefresh() reads it and setRefresh
 * replaces it.
 */
package com.nd.truck.model;

/**
 * 他人用户主页 刷新 Event
 */
public class OtherActivityRefreshEvent {

    public boolean isRefresh;

    public OtherActivityRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
