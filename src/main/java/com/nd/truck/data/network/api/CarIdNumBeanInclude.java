/*
 * Wraps the JSON "data" array, which Gson turns into a list of CarIdNumBean. toString prints that
 * list using each element's own toString.
 */
package com.nd.truck.data.network.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarIdNumBeanInclude {
    @SerializedName("data")
    public List<CarIdNumBean> data;

    public List<CarIdNumBean> getData() {
        return data;
    }

    public void setData(List<CarIdNumBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CarIdNumBeanInclude{" +
                "data=" + data +
                '}';
    }
}
