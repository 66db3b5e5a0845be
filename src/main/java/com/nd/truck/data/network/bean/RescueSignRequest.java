package com.nd.truck.data.network.bean;

public class RescueSignRequest {
    public String userName;
    public String phone;
    public long id;

    public RescueSignRequest(String userName, String phone, long id) {
        this.userName = userName;
        this.phone = phone;
        this.id = id;
    }
}
