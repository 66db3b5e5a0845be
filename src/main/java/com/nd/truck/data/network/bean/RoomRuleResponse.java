/*
 * Answer whose data is a list of room rules, each a paramName with its paramValue, both kept as
 * text and unparsed.
 */
package com.nd.truck.data.network.bean;

import java.util.List;

public class RoomRuleResponse extends BaseResponse {

    public List<RoomRule> data;

    public List<RoomRule> getData() {
        return data;
    }

    public static class RoomRule {
        public String paramName;
        public String paramValue;

        public String getParamName() {
            return paramName;
        }

        public String getParamValue() {
            return paramValue;
        }
    }
}
