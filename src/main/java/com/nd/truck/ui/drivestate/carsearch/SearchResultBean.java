/*
 * Holds a car search response: online count, total mileage, and one DataBean per matching car.
 * Both levels are Serializable, so the whole result can be put into an Intent or Bundle as a
 * Serializable extra.
 */
package com.nd.truck.ui.drivestate.carsearch;

import java.io.Serializable;
import java.util.List;

public class SearchResultBean implements Serializable {

    public int onlineNum;
    public float mileTotal;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String id;
        public String plateNum;
        public int isOnline;
        public String timeStamp;
        public float mile;
        public String address;
        public String carNote;
        public String driverNote;
        public float speed;
        public double lastLatitude;
        public double lastLongitude;
        public String carId;
    }
}
