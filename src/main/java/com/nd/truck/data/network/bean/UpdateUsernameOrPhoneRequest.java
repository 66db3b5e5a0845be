/*
 * Request body for changing either the username or the phone. The one-argument constructor fills
 * only username; the two-argument one fills phone and captcha and leaves username null.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateUsernameOrPhoneRequest {

    @SerializedName("captcha")
    public String captcha;
    @SerializedName("phone")
    public String phone;
    @SerializedName("username")
    public String username;

    public UpdateUsernameOrPhoneRequest(String username) {

        this.username = username;
    }

    public UpdateUsernameOrPhoneRequest(String phone, String captcha) {
        this.phone = phone;
        this.captcha = captcha;
    }
}
