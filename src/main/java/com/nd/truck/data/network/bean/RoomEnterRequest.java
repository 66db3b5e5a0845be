/*
 * Body asking to enter the room with the given roomId.
 */
package com.nd.truck.data.network.bean;

public class RoomEnterRequest {
    public long roomId;

    public RoomEnterRequest(long roomId) {
        this.roomId = roomId;
    }
}
