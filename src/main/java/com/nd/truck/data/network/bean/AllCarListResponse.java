/*
 * Vehicle list payload with totals and one CarListBean per vehicle, mixing position data sent by
 * the server with view flags set by the client.
 */
package com.nd.truck.data.network.bean;

import com.nd.truck.AppContext;
import com.nd.truck.data.network.api.VehicleInfo;

import java.util.List;

public class AllCarListResponse {

    public int allCount;
    public int onlineCount;
    public List<CarListBean> carList;

    public static class CarListBean {
        public String id;
        public VehicleInfo info;
        public String lastAddress;//最后停留地址
        public String lastDir;//最后行驶方向
        /**
         * Boxed Double, so an absent coordinate stays null rather than 0.0; check for null before
         * unboxing it.
         */
        public Double lastLatitude;//最后纬度
        public Double lastLongitude;//最后经度
        public int lastMile;
        public Double lastSpeed;//最后更新时 速度
        public String lastTime;//最后更新时间

        public boolean online;//车辆是否在线 true在线
        public String plateNum;//车牌号码

        /**
         * Gson builds CarListBean through its implicit no-arg constructor, so this initializer
         * runs and each item starts folded unless the JSON sets fold.
         */
        public boolean fold = true;//默认是闭合的

        public boolean tired;

        /**
         * While AppContext.firstOpen is true this returns the fixed demo label instead of the
         * plate; the plateNum field itself is left unchanged.
         */
        public String getPlateNum() {
            //是演示车辆，要隐藏车牌号
            if (AppContext.firstOpen) {
                return "演示车辆";
            } else {
                return plateNum;
            }
        }

        public boolean animExecuting;//标记是否正在执行 更换车辆状态动画

        public Double startLatitude;//行驶开始纬度
        public Double startLongitude;//行驶开始经度
        public String startTime;//行驶开始时间
        public String startAddress;
    }
}
