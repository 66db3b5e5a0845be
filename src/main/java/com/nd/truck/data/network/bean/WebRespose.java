/*
 * Maps messages between the app and a web page: type names the action and data carries its values,
 * all as text. ValueData has setters for token, address and coordinates and getters for
 * coordinates, id, type and shareType, so it serves both for values the app fills in and for
 * values it reads.
 */
package com.nd.truck.data.network.bean;

/**
 * Message exchanged with the web page: a type and its values, as JSON.
 */
public class WebRespose {
    public String type;
    public ValueData data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ValueData getData() {
        return data;
    }

    public void setData(ValueData data) {
        this.data = data;
    }

    public static class ValueData {
        public String token;
        public String address;
        /**
         * Coordinates are Strings, so a page's numbers must be parsed before use as doubles.
         */
        public String latitude;
        public String longitude;
        public String id;
        public String type;
        public String shareType;
        /** The WeChat id a page asks to copy ("copyWx"). */
        public String wechatId;

        public void setToken(String token) {
            this.token = token;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getShareType() {
            return shareType;
        }

        /** The WeChat id: what "copyWx" puts on the clipboard. */
        @Override
        public String toString() {
            // Anything that turns ValueData into a string, such as concatenation or
            // String.valueOf, gets only wechatId, and the text "null" when it is unset.
            return wechatId;
        }
    }
}
