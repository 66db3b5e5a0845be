/*
 * Response model of a car's devices, nested like the contacts response: DataBeanX wraps the list.
 * Each DataBean carries a device id, a model name and whether the device supports GPS, plus a
 * selection flag kept on the client. Getters hand back the fields unchanged.
 */
package com.nd.truck.ui.personal.car.model;

import com.nd.truck.data.network.bean.BaseResponse;

import java.util.List;

/**
 * Devices installed on a car; data.data holds the devices.
 */
public class DeviceList extends BaseResponse {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            public String deviceId;
            public String model;
            public boolean supportGPS;
            /**
             * Local selection state, not sent by the server.
             */
            public boolean choosed;

            public String getDeviceId() {
                return deviceId;
            }

            public String getModel() {
                return model;
            }

            /**
             * True only when the response set supportGPS; a field that was never set stays false,
             * the Java default for a boolean.
             */
            public boolean isSupportGPS() {
                return supportGPS;
            }

            public boolean isChoosed() {
                return choosed;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }
        }
    }
}
