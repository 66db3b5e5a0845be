/*
 * Holds one row of a mixed list in which itemType chooses among a title row, a topic row and a
 * circle row, and only the fields for that kind are filled. getItemType overrides the implemented
 * interface method and returns the kind given to the constructor. No setter changes the kind,
 * though the field itself is public.
 */
package com.nd.truck.data.network.bean;

import h.d.a.a.a.b.b;

import java.util.ArrayList;
import java.util.List;

public class CircleRecommendData implements b {

    /**
     * These are the values meant for itemType, but neither constructor checks that the value
     * passed in is one of them.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_CIRCLE = 2;

    public int itemType;
    public String title;
    public List<TopicListResponse.TopicItem> topicData = new ArrayList<>();
    public FlowItem flowItem;


    public CircleRecommendData(int itemType) {
        this.itemType = itemType;
    }

    public CircleRecommendData(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }


    public FlowItem getFlowItem() {
        return flowItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public List<TopicListResponse.TopicItem> getTopicData() {
        return topicData;
    }

    public void setFlowItem(FlowItem flowItem) {
        this.flowItem = flowItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicData(List<TopicListResponse.TopicItem> topicData) {
        this.topicData = topicData;
    }
}
