/*
 * Holds a response with an integer code, a message and a payload. The payload wraps a list of
 * alarm entries. Each entry has a type number and its text, plus date, start, end and timestamp
 * strings kept as received.
 */
package com.nd.truck.ui.pellerio.model;

import java.util.List;

public class AlarmData {

    public int code;
    public DataBeanAlarm data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataBeanAlarm getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBeanAlarm data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBeanAlarm {
        public List<BeanAlarm> data;

        public List<BeanAlarm> getData() {
            return data;
        }

        public void setData(List<BeanAlarm> data) {
            this.data = data;
        }

        /**
         * One alarm entry. Its times stay as strings, so nothing here parses or orders them.
         */
        public static class BeanAlarm {

            public String date;
            public String endTime;
            public String id;
            public int messageType;
            public String messageTypeDescription;
            public String startTime;
            public String timeStamp;
        }
    }
}
