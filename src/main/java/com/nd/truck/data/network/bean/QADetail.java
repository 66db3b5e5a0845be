package com.nd.truck.data.network.bean;

/**
 * A common question of customer service with its answer.
 */
public class QADetail {
    public String id;
    public String title;
    public String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
