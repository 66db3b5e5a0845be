/*
 * Models a car-list response: a BaseResponse whose data holds the car list plus remainCount, each
 * car a DataBean of int status flags and identity strings. getCarShowStatus folds three flags into
 * one display code that callers can switch on.
 */
package com.nd.truck.ui.personal.car.model;

import com.nd.truck.data.network.bean.BaseResponse;

import java.util.List;

public class CarList extends BaseResponse {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        public List<DataBean> data;
        /**
         * remainCount is a String, so any count arithmetic needs parsing, and data may be null
         * when nothing was set.
         */
        public String remainCount;

        public List<DataBean> getData() {
            return data;
        }

        public String getRemainCount() {
            return remainCount;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setRemainCount(String remainCount) {
            this.remainCount = remainCount;
        }

        public static class DataBean {
            public int authorization;
            public String carId;
            public int compass;
            public String plateNum;
            public int setStatus;
            public String timeStamp;
            public String vehicleType;
            public String vin;

            public int getAuthorization() {
                return authorization;
            }

            public String getCarId() {
                return carId;
            }


            /**
             * 根据授权、安装和指南针状态返回车辆显示状态
             */
            public int getCarShowStatus() {
                // Checks run in a fixed order and the first match wins: authorization 0 gives 0
                // whatever the other flags, so authorization 0 with setStatus 0 is 0, not 2. Any
                // non-zero authorization counts as authorized, for example 2.
                if (authorization == 0) {
                    //未授权
                    return 0;
                }
                // Reached only when authorized; setStatus 0 gives 2 regardless of compass.
                if (setStatus == 0) {
                    //授权未安装
                    return 2;
                }
                //判断指南针
                if (1 == compass) {
                    // Only compass exactly 1 gives 3; authorization 1, setStatus 1, compass 1
                    // returns 3, while compass 0 or 2 falls through to 1.
                    return 3;
                }
                return 1;
            }

            public int getCompass() {
                return compass;
            }

            public String getPlateNum() {
                return plateNum;
            }

            public int getSetStatus() {
                return setStatus;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public String getVin() {
                return vin;
            }

            public void setAuthorization(int authorization) {
                this.authorization = authorization;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }

            public void setCompass(int compass) {
                this.compass = compass;
            }

            public void setPlateNum(String plateNum) {
                this.plateNum = plateNum;
            }

            public void setSetStatus(int setStatus) {
                this.setStatus = setStatus;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            public void setVehicleType(String vehicleType) {
                this.vehicleType = vehicleType;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }
        }
    }
}
