/*
 * One row of EVENT_TRACKING_ITEM: a key, an event id, the event's data kept as a single string,
 * and a status. EventTrackingItemDao builds it with the four-argument constructor when reading,
 * and uses the getters and setters when writing and refreshing.
 */
package com.nd.truck.data.sqlite.bean;

/**
 * A tracked event waiting for upload. status: 0 waiting, 1 uploading, 2 uploaded.
 */
public class EventTrackingItem {

    /**
     * null until the row is inserted; the DAO then writes the new row id here.
     */
    public Long id;
    public String eventId;
    public String eventMap;
    /**
     * A primitive, so a new item starts at 0 and the NOT NULL column always gets a value.
     */
    public int status;

    public EventTrackingItem() {
    }

    public EventTrackingItem(Long id, String eventId, String eventMap, int status) {
        this.id = id;
        this.eventId = eventId;
        this.eventMap = eventMap;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventMap() {
        return eventMap;
    }

    public void setEventMap(String eventMap) {
        this.eventMap = eventMap;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
