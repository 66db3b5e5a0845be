/*
 * Carries the refreshTab string given at construction, with a getter and no setter.
 */
package com.nd.truck.model;

/**
 * 刷新事件
 */
public class RefreshEvent {
    public String refreshTab;

    public RefreshEvent(String refreshTab) {
        this.refreshTab = refreshTab;
    }

    public String getRefreshTab() {
        return refreshTab;
    }
}
