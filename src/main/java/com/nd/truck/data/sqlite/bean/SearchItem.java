/*
 * One row of SEARCH_ITEM, a generated key plus one history string, built and read by
 * SearchItemDao.
 */
package com.nd.truck.data.sqlite.bean;

/**
 * Searched places, shown as the search history.
 */
public class SearchItem {

    /**
     * null until insert, then set from the new row id.
     */
    public Long id;
    public String history;

    public SearchItem() {
    }

    public SearchItem(Long id, String history) {
        this.id = id;
        this.history = history;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
}
