/*
 * Carries a room's connection id, creation time value, roomLeader value and member list, with each
 * member held as a nested UserInfo. Both classes are Serializable beans with public fields and
 * plain getters and setters, so they can be put into a Bundle or Intent as they are.
 */
package com.nd.truck.ui.room.bean;

import java.io.Serializable;
import java.util.List;

public class RoomLoginResponse implements Serializable {
    public String connectId;
    public long createAt;
    public long roomLeader;
    public List<UserInfo> userList;

    public String getConnectId() {
        return connectId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public long getRoomLeader() {
        return roomLeader;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; it is null
     * until set.
     */
    public List<UserInfo> getUserList() {
        return userList;
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setRoomLeader(long roomLeader) {
        this.roomLeader = roomLeader;
    }

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }

    /**
     * One member of the room; role starts at 0 and both audio flags start false until set.
     */
    public static class UserInfo implements Serializable {
        public String connectId;
        public String headImg;
        public long joinAt;
        public long userId;
        public String userName;
        public String type;
        public int role = 0;
        /**
         * Both audio flags have setters, so a member's audio state can be changed in place on the
         * stored object.
         */
        public boolean needPublishAudio;
        public boolean audioActive;

        public String getConnectId() {
            return connectId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public long getJoinAt() {
            return joinAt;
        }

        public int getRole() {
            return role;
        }

        public String getType() {
            return type;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isAudioActive() {
            return audioActive;
        }

        public boolean isNeedPublishAudio() {
            return needPublishAudio;
        }

        public void setAudioActive(boolean audioActive) {
            this.audioActive = audioActive;
        }

        public void setConnectId(String connectId) {
            this.connectId = connectId;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setJoinAt(long joinAt) {
            this.joinAt = joinAt;
        }

        public void setNeedPublishAudio(boolean needPublishAudio) {
            this.needPublishAudio = needPublishAudio;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
