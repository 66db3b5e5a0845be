package com.nd.truck.data.network.bean;

public class RoomCreateRequest {
    public String name;
    public String description;
    public int groupId;

    public RoomCreateRequest(String name, String description, int groupId) {
        this.name = name;
        this.description = description;
        this.groupId = groupId;
    }
}
