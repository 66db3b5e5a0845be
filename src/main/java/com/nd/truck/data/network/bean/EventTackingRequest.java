/*
 * Wraps a list of EventTacking entries, each pairing an event id with a map of named values.
 */
package com.nd.truck.data.network.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventTackingRequest {

    public List<EventTacking> events = new ArrayList<>();

    /**
     * Replaces the empty default list with the given one, so passing null leaves events null.
     */
    public EventTackingRequest(List<EventTacking> eventTacking) {
        this.events = eventTacking;
    }



    public static class EventTacking {


        public String eventId;
        public Map<String,Object> eventMap;

        public EventTacking(String eventId, Map<String, Object> eventMap) {
            this.eventId=eventId;
            this.eventMap=eventMap;
        }
    }
}
