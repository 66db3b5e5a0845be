/*
 * Gson maps a city-list reply onto these classes, with code and msg at the top and the list of
 * cities nested one level down under data.data. getFieldIndexBy and setFieldIndexBy both read and
 * write nameShort, so setting the index field also replaces the short name that getNameShort
 * returns.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import n.a.b.d_2;

public class CityResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public CityEntity data;
    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public CityEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CityEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Wraps the inner data array. Because it is a non-static inner class, creating one with new
     * needs an enclosing CityResponse instance.
     */
    public class CityEntity {
        @SerializedName("data")
        public List<CityItem> data;

        public List<CityItem> getData() {
            return data;
        }

        public void setData(List<CityItem> data) {
            this.data = data;
        }
    }

    public class CityItem implements d_2 {

        @SerializedName("nameShort")
        public String nameShort;
        @SerializedName("citycode")
        public String citycode;
        @SerializedName("citySql")
        public String citySql;

        public String getCitySql() {
            return citySql;
        }

        public String getCitycode() {
            return citycode;
        }

        /**
         * The index key is nameShort itself, so an item whose nameShort is null gives a null key.
         */
        @Override
        public String getFieldIndexBy() {
            return nameShort;
        }

        public String getNameShort() {
            return nameShort;
        }

        public void setCitySql(String citySql) {
            this.citySql = citySql;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        @Override
        public void setFieldIndexBy(String fieldIndexBy) {
            this.nameShort = fieldIndexBy;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyinIndexBy) {
        }

        public void setNameShort(String nameShort) {
            this.nameShort = nameShort;
        }


    }
}
