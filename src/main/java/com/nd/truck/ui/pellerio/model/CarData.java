package com.nd.truck.ui.pellerio.model;

import com.nd.truck.data.network.bean.BaseResponse;

import java.util.List;

/**
 * The user's cars to pick for a tank device; data.data holds the cars.
 */
public class CarData extends BaseResponse {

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
            public String carId;
            public String plateNum;
            /**
             * Local selection state, not sent by the server.
             */
            public boolean choosed;

            public String getCarId() {
                return carId;
            }

            public String getPlateNum() {
                return plateNum;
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
