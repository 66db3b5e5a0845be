package com.nd.truck.data.network.bean;

/**
 * Answer of creating a room: data is the new room, entered next by its id.
 */
public class RoomCreateResponse extends BaseResponse {

    public RoomEnterResponse.RoomInfo data;

    public RoomEnterResponse.RoomInfo getData() {
        return data;
    }
}
