/*
 * Serializable bean pairing a user id with a connection id and a roomLeader value, with plain
 * getters and setters and no logic; each field keeps its Java default until set.
 */
package com.nd.truck.ui.room.bean;

import java.io.Serializable;

public class RoomMember implements Serializable {

    public String connectId;
    public long roomLeader;
    public long userId;

    public String getConnectId() {
        return connectId;
    }

    public long getRoomLeader() {
        return roomLeader;
    }

    public long getUserId() {
        return userId;
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }

    public void setRoomLeader(long roomLeader) {
        this.roomLeader = roomLeader;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
