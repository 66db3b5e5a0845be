/*
 * Holds a list response of tank entries: an integer code, a message and a payload that wraps the
 * entries and a remaining count. The accessors only get and set fields that are also public.
 */
package com.nd.truck.ui.pellerio.model;

import java.util.List;

/**
 * 油箱卫士 列表
 */
public class TankData {

    public int code;
    public DataBeanX data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The payload: a list of tank entries plus a remaining count that is kept as a string rather
     * than a number.
     */
    public static class DataBeanX {

        public List<TankDetailInfo> data;
        public String remainCount;

        public List<TankDetailInfo> getData() {
            return data;
        }

        public String getRemainCount() {
            return remainCount;
        }

        public void setData(List<TankDetailInfo> data) {
            this.data = data;
        }

        public void setRemainCount(String remainCount) {
            this.remainCount = remainCount;
        }
    }
}
