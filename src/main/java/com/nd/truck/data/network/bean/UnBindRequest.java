/*
 * Request body carrying one code, set through setCode.
 */
package com.nd.truck.data.network.bean;

public class UnBindRequest {
    public String code;

    public void setCode(String code) {
        this.code = code;
    }
}
