/*
 * Carries the phone and login details of one request body; each constructor fills only the fields
 * one kind of request needs and leaves the rest null.
 */
package com.nd.truck.data.network.bean;

/**
 * Body of the verification-code, login and third-party login requests. Fields left unset are
 * sent as null.
 */
public class LoginRequest {
    public String phone;
    public String code;
    public String phoneType;
    public String loginType;
    public String phoneExpensesType;
    public String unionid;
    public String osversion;
    public String devname;

    public LoginRequest(String phone) {
        this.phone = phone;
    }

    public LoginRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    /**
     * The argument order differs from the field order: loginType comes first and phone last, and
     * since all four are Strings a swapped call still compiles.
     */
    public LoginRequest(String loginType, String phoneType, String phoneExpensesType, String phone) {
        this.loginType = loginType;
        this.phoneType = phoneType;
        this.phoneExpensesType = phoneExpensesType;
        this.phone = phone;
    }

    public LoginRequest(String phone, String code, String phoneType, String loginType, String unionid,
                        String osversion, String devname) {
        this.phone = phone;
        this.code = code;
        this.phoneType = phoneType;
        this.loginType = loginType;
        this.unionid = unionid;
        this.osversion = osversion;
        this.devname = devname;
    }
}
