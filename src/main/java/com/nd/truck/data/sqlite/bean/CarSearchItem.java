/*
 * Entity behind the car search history table: id is a nullable Long, so a new row stays null until
 * the DAO stores the generated key, and history holds the searched text.
 */
package com.nd.truck.data.sqlite.bean;

/**
 * Searched plate numbers, shown as the car search history.
 */
public class CarSearchItem {

    public Long id;
    public String history;

    public CarSearchItem() {
    }

    public CarSearchItem(Long id, String history) {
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
