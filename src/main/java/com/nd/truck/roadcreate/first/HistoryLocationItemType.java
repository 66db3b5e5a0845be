/*
 * Sorts address tips into two row types by whether they carry coordinates.
 */
package com.nd.truck.roadcreate.first;

import com.nd.truck.data.network.bean.TipBean;

import org.jetbrains.annotations.NotNull;

import h.d.a.a.a.f.a;

/**
 * @class HistoryLocationItemType
 * @description 历史记录地址 Item
 */
public final class HistoryLocationItemType extends a<TipBean> {

    public static final int ITEM_SPLICE_WITH_ADDRESS = 0;
    public static final int ITEM_SPLICE_NO_ADDRESS   = 1;

    // 经纬度都为 -1 时视为没有坐标
    @Override
    public int a(@NotNull TipBean t) {
        // For example, latitude -1.0 with longitude 116.4 still gives ITEM_SPLICE_WITH_ADDRESS;
        // only -1.0 in both gives ITEM_SPLICE_NO_ADDRESS.
        return (t.getLatitude() != -1.0 || t.getLongitude() != -1.0)? ITEM_SPLICE_WITH_ADDRESS : ITEM_SPLICE_NO_ADDRESS;
    }
}
