/*
 * Wraps one boolean isRefresh, passed to the constructor, read by isRefresh() and reset by
 * setRefresh.
 */
package com.nd.truck.model;

/**
 * 他人用户主页 赞过作品集 刷新 Event
 */
public class OtherLikedFragRefreshEvent {
    public boolean isRefresh;

    public OtherLikedFragRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
