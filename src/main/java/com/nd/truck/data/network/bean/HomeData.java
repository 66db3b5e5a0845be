/*
 * One row of the home screen list. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, whose multi-type adapter calls getItemType to pick the view for
 * each row; the TYPE_ constants give the values. A row may carry a title, banner items, topic
 * items or a FlowItem.
 */
package com.nd.truck.data.network.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据
 */

public class HomeData implements MultiItemEntity {

    /**
     * Values returned by getItemType; each must stay distinct for a multi-type adapter to tell
     * rows apart.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_CIRCLE = 3;
    public static final int TYPE_ICONS = 4;


    @Override
    public int getItemType() {
        return itemType;
    }

    public int itemType;
    public String title;


    public void setFlowItem(FlowItem flowItem) {
        this.flowItem = flowItem;
    }

    public FlowItem flowItem;

    public FlowItem getFlowItem() {
        return flowItem;
    }

    /**
     * Both lists start empty, so an untouched row hands back an empty list rather than null.
     */
    public List<BannerResponse.BannerItem> data = new ArrayList<>();

    public List<TopicListResponse.TopicItem> topicData = new ArrayList<>();

    public void setData(List<BannerResponse.BannerItem> data) {
        this.data = data;
    }

    public List<BannerResponse.BannerItem> getData() {
        return data;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }


    public HomeData(int type, String title) {
        this.itemType = type;
        this.title = title;

    }

    /**
     * Leaves title null; flowItem also stays null until setFlowItem is called.
     */
    public HomeData(int type) {
        this.itemType = type;

    }

    public void setTopicData(List<TopicListResponse.TopicItem> data) {
        this.topicData = data;
    }

    public List<TopicListResponse.TopicItem> getTopicData() {
        return topicData;
    }
}
