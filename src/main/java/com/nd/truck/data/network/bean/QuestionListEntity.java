/*
 * records holds the entries, each with just an id and a title; the answer text is not part of this
 * type.
 */
package com.nd.truck.data.network.bean;

import java.util.List;

/**
 * One page of help questions.
 */
public class QuestionListEntity {
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public String id;
        public String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
