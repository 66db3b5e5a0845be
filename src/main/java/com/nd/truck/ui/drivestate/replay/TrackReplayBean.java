/*
 * Serializable track data for replay: the total mileage plus a list of sampled points. Each point
 * holds position, mileage, speed, heading, timestamp and offline details.
 */
package com.nd.truck.ui.drivestate.replay;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

import app.util.DistanceUtil;

import java.io.Serializable;
import java.util.List;

public class TrackReplayBean implements Serializable {

    public float mileTotal;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String carId; //车辆Id
        public double longitude; //经度
        public double latitude; //纬度
        public float mile; //里程
        public float speed; //速度
        public int direction;//方向
        public long collectTime; //时间戳
        public boolean offLine;
        public long offLineTime;

        /**
         * The raw coordinates are passed with the context through DistanceUtil.convertLatLng, and
         * that result is returned rather than the stored latitude and longitude.
         */
        public LatLng getLatLng(Context context) {
            return DistanceUtil.convertLatLng(context, new LatLng(latitude, longitude));
        }
    }
}
