/*
 * Maps the room search answer: data wraps this page's rooms in roomData together with remainCount,
 * and each RoomItem carries its member avatars as UserItem entries.
 */
package com.nd.truck.data.network.bean;

import java.util.List;

/**
 * One page of matching rooms.
 */
public class RoomListResponse extends BaseResponse {

    public RoomList data;

    public RoomList getData() {
        return data;
    }

    public static class RoomList {
        /**
         * Rooms left after this page; 0 or less means no more pages.
         */
        public int remainCount;
        /**
         * roomData is null, not empty, when the answer leaves it out, so check it before
         * iterating.
         */
        public List<RoomItem> roomData;

        public int getRemainCount() {
            return remainCount;
        }

        public List<RoomItem> getRoomData() {
            return roomData;
        }
    }

    public static class RoomItem {
        public String roomSn;
        public String startCity;
        public String endCity;
        /**
         * currentNumber is a primitive int and reads 0 when the answer omits it.
         */
        public int currentNumber;
        /**
         * Cursor for the next page.
         */
        public String openTime;
        /**
         * userInfos holds avatars only, and nothing here ties its size to currentNumber.
         */
        public List<UserItem> userInfos;

        public String getRoomSn() {
            return roomSn;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getEndCity() {
            return endCity;
        }

        public int getCurrentNumber() {
            return currentNumber;
        }

        public String getOpenTime() {
            return openTime;
        }

        public List<UserItem> getUserInfos() {
            return userInfos;
        }
    }

    public static class UserItem {
        public String headImg;

        public String getHeadImg() {
            return headImg;
        }
    }
}
