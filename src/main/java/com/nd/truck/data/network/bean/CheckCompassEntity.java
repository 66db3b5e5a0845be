/*
 * Single-flag payload; it has no annotation, so under Gson's default naming it reads the key
 * isCompass.
 */
package com.nd.truck.data.network.bean;

public class CheckCompassEntity {

    /**
     * 是否添加过罗盘
     */
    public boolean isCompass;
}
