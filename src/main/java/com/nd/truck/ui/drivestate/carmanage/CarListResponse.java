/*
 * Holds a parsed car-list reply: a status code and message, fleet totals, and one DataBean per
 * car. DataBean also implements Parcelable so a single car can be placed in an Intent or Bundle.
 * Its Parcel constructor and writeToParcel must stay in step.
 */
package com.nd.truck.ui.drivestate.carmanage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @ Description 车辆列表信息实体
 */
public class CarListResponse {

    public int code;
    public String msg;
    public DataBeanX data;

    /**
     * Fleet mileage and counts arrive beside the per-car list. Nothing here sums them from data,
     * so they are whatever the server sent.
     */
    public static class DataBeanX {

        public float mileTotal;
        public int onlineNum;
        public int carNum;
        public String remainCount;
        public List<DataBean> data;

    }

    public static class DataBean implements Parcelable {

        public String timeStamp;
        public String driverNote;
        public String address;
        public double lastLongitude;
        public float mile;
        public int isOnline;
        public String carNote;
        public String plateNum;
        public double lastLatitude;
        public float speed;
        public String carId;

        public DataBean() {
        }

        /**
         * Reads fields in exactly the order and type that writeToParcel writes them. Adding or
         * moving a field in one method but not the other shifts every later read; for example,
         * lastLongitude is the fourth value and a double in both.
         */
        public DataBean(Parcel in) {
            timeStamp = in.readString();
            driverNote = in.readString();
            address = in.readString();
            lastLongitude = in.readDouble();
            mile = in.readFloat();
            isOnline = in.readInt();
            carNote = in.readString();
            plateNum = in.readString();
            lastLatitude = in.readDouble();
            speed = in.readFloat();
            carId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(timeStamp);
            dest.writeString(driverNote);
            dest.writeString(address);
            dest.writeDouble(lastLongitude);
            dest.writeFloat(mile);
            dest.writeInt(isOnline);
            dest.writeString(carNote);
            dest.writeString(plateNum);
            dest.writeDouble(lastLatitude);
            dest.writeFloat(speed);
            dest.writeString(carId);
        }

        /**
         * Parcelable requires this factory so the framework can rebuild DataBean instances and
         * arrays from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
