/*
 * Holds a total mileage and per-sample mileage; getTime returns the five characters at indices 11
 * to 15 of collectTime, so that string must be at least 16 long.
 */
package com.nd.truck.ui.drivestate.cardetail;

import java.util.List;

public class CarChartBean {

    public float mileTotal;
    public List<DataBean> data;

    public static class DataBean {

        public float mile;
        public String collectTime;

        public String getTime() {
            return collectTime.substring(11,16);
        }
    }
}
