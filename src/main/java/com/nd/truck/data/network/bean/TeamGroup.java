/*
 * Carries one team group's counts, identity, room capacity and type data between Android
 * components through a Parcel. writeToParcel writes all 26 fields in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the two
 * lists must change together. The no-argument constructor and the setters let other code fill an
 * instance field by field; no method checks counts or ranges.
 */
package com.nd.truck.data.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamGroup implements Parcelable {

    public int totalUserCount;
    public int onlineUserCount;
    public int totalVehicleCount;
    public int onlineVehicleCount;
    public int layer;
    public String groupId;
    public String groupName;
    public String groupNumber;
    public String groupType; // 组群分类
    public int maximumNumber;
    public int currentNumber;
    public String openTime;
    public String closeTime;
    public String status;
    public String userId; // 创建者的id
    public String groupLeader;
    public String roomUrl;
    public int roomMaximumNumber;
    public int roomCurrentNumber;

    public boolean isCdxGroup;
    /**
     * Declared here but written and read last in the parcel, after firstInType. Moving it in one
     * method only would shift every value after it.
     */
    public String type;

    public String groupTypeName;
    public String groupTypePic;
    public int groupTypeCode;
    public boolean hasChild;//是否有子项(false:否,true:是)
    public boolean firstInType;//是否为该类型中的第一个

    /**
     * Leaves every int at 0, every boolean false and every String null, for building an instance
     * without a parcel.
     */
    public TeamGroup() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: five ints, four strings, two ints, six
     * strings, two ints, one byte, two strings, one int, two bytes and one string. Reordering one
     * method without the other misaligns every later field.
     */
    public TeamGroup(Parcel in) {
        totalUserCount = in.readInt();
        onlineUserCount = in.readInt();
        totalVehicleCount = in.readInt();
        onlineVehicleCount = in.readInt();
        layer = in.readInt();
        groupId = in.readString();
        groupName = in.readString();
        groupNumber = in.readString();
        groupType = in.readString();
        maximumNumber = in.readInt();
        currentNumber = in.readInt();
        openTime = in.readString();
        closeTime = in.readString();
        status = in.readString();
        userId = in.readString();
        groupLeader = in.readString();
        roomUrl = in.readString();
        roomMaximumNumber = in.readInt();
        roomCurrentNumber = in.readInt();
        // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so isCdxGroup true
        // goes out as 1 and comes back true.
        isCdxGroup = in.readByte() != 0;
        groupTypeName = in.readString();
        groupTypePic = in.readString();
        groupTypeCode = in.readInt();
        hasChild = in.readByte() != 0;
        firstInType = in.readByte() != 0;
        // Read last to match its final position in writeToParcel.
        type = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling a TeamGroup.
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<TeamGroup> CREATOR = new Creator<TeamGroup>() {
        @Override
        public TeamGroup createFromParcel(Parcel in) {
            return new TeamGroup(in);
        }

        @Override
        public TeamGroup[] newArray(int size) {
            return new TeamGroup[size];
        }
    };

    public String getGroupName() {
        return groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public int getTotalVehicleCount() {
        return totalVehicleCount;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public String getOpenTime() {
        return openTime;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public int getLayer() {
        return layer;
    }

    public String getStatus() {
        return status;
    }

    public int getOnlineVehicleCount() {
        return onlineVehicleCount;
    }

    public int getMaximumNumber() {
        return maximumNumber;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getGroupLeader() {
        return groupLeader;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    public int getRoomMaximumNumber() {
        return roomMaximumNumber;
    }

    public int getRoomCurrentNumber() {
        return roomCurrentNumber;
    }

    public void setRoomUrl(String roomUrl) {
        this.roomUrl = roomUrl;
    }

    public void setMaximumNumber(int maximumNumber) {
        this.maximumNumber = maximumNumber;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

    public void setGroupLeader(String groupLeader) {
        this.groupLeader = groupLeader;
    }

    public void setRoomMaximumNumber(int roomMaximumNumber) {
        this.roomMaximumNumber = roomMaximumNumber;
    }

    public void setRoomCurrentNumber(int roomCurrentNumber) {
        this.roomCurrentNumber = roomCurrentNumber;
    }

    public boolean isCdxGroup() {
        return isCdxGroup;
    }

    public void setCdxGroup(boolean cdxGroup) {
        isCdxGroup = cdxGroup;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public String getGroupTypePic() {
        return groupTypePic;
    }

    public int getGroupTypeCode() {
        return groupTypeCode;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public boolean isFirstInType() {
        return firstInType;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public void setTotalVehicleCount(int totalVehicleCount) {
        this.totalVehicleCount = totalVehicleCount;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setOnlineVehicleCount(int onlineVehicleCount) {
        this.onlineVehicleCount = onlineVehicleCount;
    }

    public void setGroupTypeName(String groupTypeName) {
        this.groupTypeName = groupTypeName;
    }

    public void setGroupTypePic(String groupTypePic) {
        this.groupTypePic = groupTypePic;
    }

    public void setGroupTypeCode(int groupTypeCode) {
        this.groupTypeCode = groupTypeCode;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setFirstInType(boolean firstInType) {
        this.firstInType = firstInType;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special marshalling flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and every field is written on every call, null strings included.
     * Parcel.writeString accepts null, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalUserCount);
        dest.writeInt(onlineUserCount);
        dest.writeInt(totalVehicleCount);
        dest.writeInt(onlineVehicleCount);
        dest.writeInt(layer);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(groupNumber);
        dest.writeString(groupType);
        dest.writeInt(maximumNumber);
        dest.writeInt(currentNumber);
        dest.writeString(openTime);
        dest.writeString(closeTime);
        dest.writeString(status);
        dest.writeString(userId);
        dest.writeString(groupLeader);
        dest.writeString(roomUrl);
        dest.writeInt(roomMaximumNumber);
        dest.writeInt(roomCurrentNumber);
        // Each boolean becomes one byte, 1 or 0, which the constructor turns back with != 0;
        // hasChild and firstInType follow the same scheme.
        dest.writeByte((byte) (isCdxGroup ? 1 : 0));
        dest.writeString(groupTypeName);
        dest.writeString(groupTypePic);
        dest.writeInt(groupTypeCode);
        dest.writeByte((byte) (hasChild ? 1 : 0));
        dest.writeByte((byte) (firstInType ? 1 : 0));
        // Written last to match the constructor's final read. A new field has to be added at the
        // same position in both methods.
        dest.writeString(type);
    }
}
