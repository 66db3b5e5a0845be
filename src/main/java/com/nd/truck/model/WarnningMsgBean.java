/*
 * Alarm message record exposed through getters.
 */
package com.nd.truck.model;

/**
 * 报警消息
 */
public class WarnningMsgBean {

    public String plateNum;
    public String msgTitle;
    public String time;
    public String carId;

    public String getCarId() {
        return carId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getPlateNum() {
        return plateNum;
    }

    /**
     * Joins plate number, title and time with nothing between them, so parts "A1", "X" and "9"
     * give "A1X9"; a null part appears as the text null.
     */
    public String getShowMsg() {
        return getPlateNum() + "" + getMsgTitle() + "" + getTime();
    }

    public String getTime() {
        return time;
    }
}
