/*
 * Response model of the contacts a car is shared with. The outer object holds a DataBeanX, whose
 * own data field is the list of DataBean entries. Each entry has a name, a phone and a userCarId,
 * plus a flag that the screen sets. Getters return the fields as they are and copy nothing.
 */
package com.nd.truck.ui.personal.car.model;

import com.nd.truck.data.network.bean.BaseResponse;

import java.util.List;

/**
 * Contacts a car is shared with; data.data holds the contacts.
 */
public class ContactsList extends BaseResponse {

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
            public String name;
            public String phone;
            public String userCarId;
            /**
             * Local selection state, not sent by the server.
             */
            public boolean choosed;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getUserCarId() {
                return userCarId;
            }

            public boolean isChoosed() {
                return choosed;
            }

            /**
             * Changes only the in-memory flag; the other fields keep what the response held.
             */
            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }
        }
    }
}
