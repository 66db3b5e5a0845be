package com.nd.truck.ui.pellerio.model;

import com.nd.truck.data.network.bean.BaseResponse;

/**
 * Result of checking or binding a scanned device.
 */
public class EquipmentData extends BaseResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String deviceId;
        public String model;
        public String plateNum;
        /**
         * 0 when the device is not bound to a car yet.
         */
        public int isBinding;
        public boolean supportGPS;

        public String getDeviceId() {
            return deviceId;
        }

        public String getModel() {
            return model;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public int getIsBinding() {
            return isBinding;
        }

        public boolean getSupportGPS() {
            return supportGPS;
        }
    }
}
