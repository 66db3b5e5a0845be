/*
 * Carries three counts, works, collect and praiseOther, all fixed by the constructor in that
 * argument order and read back through getters; nothing checks them for negative values.
 */
package com.nd.truck.model;

/**
 * 刷新顶部统计数量 Event
 */
public class RefreshTitleCountEvent {

    public int worksCount;
    public int collectCount;
    public int praiseOtherCount;

    public RefreshTitleCountEvent(int worksCount, int collectCount, int praiseOtherCount) {
        this.worksCount = worksCount;
        this.collectCount = collectCount;
        this.praiseOtherCount = praiseOtherCount;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getPraiseOtherCount() {
        return praiseOtherCount;
    }
}
