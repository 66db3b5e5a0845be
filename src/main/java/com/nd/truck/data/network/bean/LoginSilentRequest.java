package com.nd.truck.data.network.bean;

/**
 * Silent login with a stored token or a one-time key.
 */
public class LoginSilentRequest {
    public String token;

    public LoginSilentRequest(String token) {
        this.token = token;
    }
}
