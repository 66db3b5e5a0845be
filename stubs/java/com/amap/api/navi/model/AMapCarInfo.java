// Stand-in for the AMap navigation SDK's AMapCarInfo: the navigation engine is native and not served;
// it holds the truck profile given to route planning.
package com.amap.api.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the vehicle size can be read back. The other fields can be set and are parcelled, but this
 * stub has no getter for them, unlike the SDK class.
 */
public class AMapCarInfo implements Parcelable {
    private String carType;
    private String carNumber;
    private String vehicleSize;
    private String vehicleLoad;
    private String vehicleWeight;
    private String vehicleLength;
    private String vehicleWidth;
    private String vehicleHeight;
    private String vehicleAxis;
    private boolean vehicleLoadSwitch;
    private boolean restriction;

    public AMapCarInfo() {
    }

    protected AMapCarInfo(Parcel in) {
        carType = in.readString();
        carNumber = in.readString();
        vehicleSize = in.readString();
        vehicleLoad = in.readString();
        vehicleWeight = in.readString();
        vehicleLength = in.readString();
        vehicleWidth = in.readString();
        vehicleHeight = in.readString();
        vehicleAxis = in.readString();
        vehicleLoadSwitch = in.readByte() != 0;
        restriction = in.readByte() != 0;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setVehicleSize(String vehicleSize) {
        this.vehicleSize = vehicleSize;
    }

    public String getVehicleSize() {
        return vehicleSize;
    }

    public void setVehicleLoad(String vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public void setVehicleWidth(String vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }

    public void setVehicleHeight(String vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    public void setVehicleAxis(String vehicleAxis) {
        this.vehicleAxis = vehicleAxis;
    }

    public void setVehicleLoadSwitch(boolean vehicleLoadSwitch) {
        this.vehicleLoadSwitch = vehicleLoadSwitch;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carType);
        dest.writeString(carNumber);
        dest.writeString(vehicleSize);
        dest.writeString(vehicleLoad);
        dest.writeString(vehicleWeight);
        dest.writeString(vehicleLength);
        dest.writeString(vehicleWidth);
        dest.writeString(vehicleHeight);
        dest.writeString(vehicleAxis);
        dest.writeByte((byte) (vehicleLoadSwitch ? 1 : 0));
        dest.writeByte((byte) (restriction ? 1 : 0));
    }

    public static final Creator<AMapCarInfo> CREATOR = new Creator<AMapCarInfo>() {
        @Override
        public AMapCarInfo createFromParcel(Parcel in) {
            return new AMapCarInfo(in);
        }

        @Override
        public AMapCarInfo[] newArray(int size) {
            return new AMapCarInfo[size];
        }
    };
}
