package com.nd.truck.data.network.bean;

import java.io.Serializable;

/**
 * Answer of entering a room: data is the room entered.
 */
public class RoomEnterResponse extends BaseResponse {

    public RoomInfo data;

    public RoomInfo getRoomInfo() {
        return data;
    }

    /**
     * Serializable because it is passed on to the room screens as an extra.
     */
    public static class RoomInfo implements Serializable {
        public long roomId;
        public String roomSn;
        public String startCity;
        public String endCity;
        public int maximumNumber;
        /** The voice room's address, on entering. */
        public String roomUrl;

        public long getRoomId() {
            return roomId;
        }

        public String getRoomSn() {
            return roomSn;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getEndCity() {
            return endCity;
        }

        public int getMaximumNumber() {
            return maximumNumber;
        }

        public String getRoomUrl() {
            return roomUrl;
        }
    }
}
