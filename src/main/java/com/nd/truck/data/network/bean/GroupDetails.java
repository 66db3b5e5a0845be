/*
 * Describes one group in two parts. GroupInfo holds the group's identity, type, capacity, room
 * data and online counters. GroupUserInfo splits members into a "teamLeader" list and a "normal"
 * list of UserInfoItem. All four types declare Serializable; GroupInfo is static, while
 * GroupUserInfo and UserInfoItem are inner classes bound to an outer instance. Two UserInfoItem
 * getters do more than return the stored value: getOnline maps null to false, and getUsername
 * depends on the shared AppContext.firstOpen flag.
 */
package com.nd.truck.data.network.bean;

import com.nd.truck.AppContext;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupDetails implements Serializable {
    /**
     * groupInfo and groupUserInfo are filled independently. Either may be null if its key is
     * missing, and nothing here links one to the other.
     */
    @SerializedName("groupInfo")
    public GroupInfo groupInfo;

    @SerializedName("groupUserInfo")
    public GroupUserInfo groupUserInfo;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public GroupUserInfo getGroupUserInfo() {
        return groupUserInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setGroupUserInfo(GroupUserInfo groupUserInfo) {
        this.groupUserInfo = groupUserInfo;
    }

    /**
     * GroupInfo is static, so it can be created on its own without a GroupDetails, unlike the two
     * classes below.
     */
    public static class GroupInfo implements Serializable{
        @SerializedName("closeTime")
        public String closeTime;

        /**
         * currentNumber/maximumNumber and roomCurrentNumber/roomMaximumNumber are separate pairs
         * of ints. Nothing here checks that a current count stays at or under its maximum.
         */
        @SerializedName("currentNumber")
        public int currentNumber;

        @SerializedName("groupId")
        public String groupId;

        /**
         * groupLeader and userId are plain strings. Nothing here checks that the leader appears in
         * the teamLeader list.
         */
        @SerializedName("groupLeader")
        public String groupLeader;

        @SerializedName("groupName")
        public String groupName;

        /**
         * groupNumber is kept as text and groupTypeCode as a number; a missing groupTypeCode reads
         * as 0.
         */
        @SerializedName("groupNumber")
        public String groupNumber;

        @SerializedName("groupType")
        public String groupType;

        @SerializedName("groupTypeCode")
        public int groupTypeCode;

        @SerializedName("groupTypeName")
        public String groupTypeName;

        @SerializedName("groupTypePic")
        public String groupTypePic;

        /**
         * isCdxGroup is a boxed Boolean, so it stays null when the key is absent, unlike the int
         * fields, which default to 0.
         */
        @SerializedName("isCdxGroup")
        public Boolean isCdxGroup;

        @SerializedName("maximumNumber")
        public int maximumNumber;

        @SerializedName("onlineUserCount")
        public int onlineUserCount;

        @SerializedName("onlineVehicleCount")
        public int onlineVehicleCount;

        @SerializedName("openTime")
        public String openTime;

        @SerializedName("roomCurrentNumber")
        public int roomCurrentNumber;

        @SerializedName("roomFlagId")
        public String roomFlagId;

        @SerializedName("roomMaximumNumber")
        public int roomMaximumNumber;

        @SerializedName("roomUrl")
        public String roomUrl;

        /**
         * status is a String here but an int in UserInfoItem; they are separate keys in separate
         * objects.
         */
        @SerializedName("status")
        public String status;

        @SerializedName("totalUserCount")
        public int totalUserCount;

        @SerializedName("totalVehicleCount")
        public int totalVehicleCount;

        @SerializedName("userId")
        public String userId;

        /**
         * Returns the raw Boolean, which may be null. Callers that use it in a condition must
         * check for null first, because unboxing null throws NullPointerException.
         */
        public Boolean getCdxGroup() {
            return isCdxGroup;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public int getCurrentNumber() {
            return currentNumber;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupLeader() {
            return groupLeader;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupNumber() {
            return groupNumber;
        }

        public String getGroupType() {
            return groupType;
        }

        public int getGroupTypeCode() {
            return groupTypeCode;
        }

        public String getGroupTypeName() {
            return groupTypeName;
        }

        public String getGroupTypePic() {
            return groupTypePic;
        }

        public int getMaximumNumber() {
            return maximumNumber;
        }

        public int getOnlineUserCount() {
            return onlineUserCount;
        }

        public int getOnlineVehicleCount() {
            return onlineVehicleCount;
        }

        public String getOpenTime() {
            return openTime;
        }

        public int getRoomCurrentNumber() {
            return roomCurrentNumber;
        }

        public String getRoomFlagId() {
            return roomFlagId;
        }

        public int getRoomMaximumNumber() {
            return roomMaximumNumber;
        }

        public String getRoomUrl() {
            return roomUrl;
        }

        public String getStatus() {
            return status;
        }

        public int getTotalUserCount() {
            return totalUserCount;
        }

        public int getTotalVehicleCount() {
            return totalVehicleCount;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * The setter name drops the "is" prefix, but it writes isCdxGroup, the field read from the
         * "isCdxGroup" key.
         */
        public void setCdxGroup(Boolean cdxGroup) {
            isCdxGroup = cdxGroup;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public void setCurrentNumber(int currentNumber) {
            this.currentNumber = currentNumber;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupLeader(String groupLeader) {
            this.groupLeader = groupLeader;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupNumber(String groupNumber) {
            this.groupNumber = groupNumber;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public void setGroupTypeCode(int groupTypeCode) {
            this.groupTypeCode = groupTypeCode;
        }

        public void setGroupTypeName(String groupTypeName) {
            this.groupTypeName = groupTypeName;
        }

        public void setGroupTypePic(String groupTypePic) {
            this.groupTypePic = groupTypePic;
        }

        public void setMaximumNumber(int maximumNumber) {
            this.maximumNumber = maximumNumber;
        }

        public void setOnlineUserCount(int onlineUserCount) {
            this.onlineUserCount = onlineUserCount;
        }

        public void setOnlineVehicleCount(int onlineVehicleCount) {
            this.onlineVehicleCount = onlineVehicleCount;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public void setRoomCurrentNumber(int roomCurrentNumber) {
            this.roomCurrentNumber = roomCurrentNumber;
        }

        public void setRoomFlagId(String roomFlagId) {
            this.roomFlagId = roomFlagId;
        }

        public void setRoomMaximumNumber(int roomMaximumNumber) {
            this.roomMaximumNumber = roomMaximumNumber;
        }

        public void setRoomUrl(String roomUrl) {
            this.roomUrl = roomUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotalUserCount(int totalUserCount) {
            this.totalUserCount = totalUserCount;
        }

        public void setTotalVehicleCount(int totalVehicleCount) {
            this.totalVehicleCount = totalVehicleCount;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Inner class, so each instance refers to an enclosing GroupDetails. Both lists stay null, not
     * empty, when their key is missing, and the getters return them unguarded.
     */
    public class GroupUserInfo implements Serializable {
        /**
         * Leaders come from the "teamLeader" key and everyone else from "normal". A member's list
         * depends only on where the server put it; nothing here reads permissionType to sort
         * members.
         */
        @SerializedName("teamLeader")
        public List<UserInfoItem> leaderUserInfoItems;

        @SerializedName("normal")
        public List<UserInfoItem> normalUserInfoItems;

        public List<UserInfoItem> getLeaderUserInfoItems() {
            return leaderUserInfoItems;
        }

        public List<UserInfoItem> getNormalUserInfoItems() {
            return normalUserInfoItems;
        }

        public void setLeaderUserInfoItems(List<UserInfoItem> leaderUserInfoItems) {
            this.leaderUserInfoItems = leaderUserInfoItems;
        }

        public void setNormalUserInfoItems(List<UserInfoItem> normalUserInfoItems) {
            this.normalUserInfoItems = normalUserInfoItems;
        }
    }

    /**
     * One member entry. It is also an inner class and so holds a reference to its GroupDetails.
     */
    public class UserInfoItem implements Serializable {
        @SerializedName("alias")
        public String alias;

        @SerializedName("enterGroupTime")
        public String enterGroupTime;

        @SerializedName("groupId")
        public String groupId;

        /**
         * hasPosition, isOnline and whiteUser are boxed Booleans that are null when absent. Only
         * isOnline gets a null fallback in its getter; getHasPosition and getWhiteUser can return
         * null.
         */
        @SerializedName("hasPosition")
        public Boolean hasPosition;

        @SerializedName("headImg")
        public String headImg;

        @SerializedName("id")
        public String id;

        @SerializedName("isOnline")
        public Boolean isOnline;

        /**
         * A missing coordinate key gives 0.0, which cannot be told apart from a real zero by value
         * alone.
         */
        @SerializedName("latitude")
        public double latitude;

        @SerializedName("longitude")
        public double longitude;

        @SerializedName("permissionType")
        public String permissionType;

        @SerializedName("roomUserStatus")
        public String roomUserStatus;

        /**
         * status is an int with statusDesc alongside it. The two are stored independently, and
         * nothing here keeps them consistent.
         */
        @SerializedName("status")
        public int status;

        @SerializedName("statusDesc")
        public String statusDesc;

        @SerializedName("updateTime")
        public String updateTime;

        @SerializedName("userId")
        public String userId;

        @SerializedName("username")
        public String username;

        @SerializedName("whiteUser")
        public Boolean whiteUser;

        public String letter;

        public boolean firstOfLetter;

        public boolean isAudioActive;

        public String getAlias() {
            return alias;
        }

        public String getEnterGroupTime() {
            return enterGroupTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public Boolean getHasPosition() {
            return hasPosition;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * Maps null to false: if "isOnline" is absent the field is null and this returns false,
         * while true and false pass through. The result is never null.
         */
        public Boolean getOnline() {
            return isOnline != null ? isOnline : false;
        }

        public String getPermissionType() {
            return permissionType;
        }

        public String getRoomUserStatus() {
            return roomUserStatus;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        // While the flag is set, a generic driver label is shown instead of the real name
        public String getUsername() {
            // The flag is read on every call, so the same item can return different names as
            // AppContext.firstOpen changes. The stored username is not altered either way.
            return AppContext.firstOpen ? "司机" : username;
        }

        public Boolean getWhiteUser() {
            return whiteUser;
        }

        public boolean isAudioActive() {
            return isAudioActive;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAudioActive(boolean audioActive) {
            isAudioActive = audioActive;
        }

        public void setEnterGroupTime(String enterGroupTime) {
            this.enterGroupTime = enterGroupTime;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setHasPosition(Boolean hasPosition) {
            this.hasPosition = hasPosition;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * Accepts null, after which getOnline reports false again.
         */
        public void setOnline(Boolean online) {
            isOnline = online;
        }

        public void setPermissionType(String permissionType) {
            this.permissionType = permissionType;
        }

        public void setRoomUserStatus(String roomUserStatus) {
            this.roomUserStatus = roomUserStatus;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWhiteUser(Boolean whiteUser) {
            this.whiteUser = whiteUser;
        }
    }
}
