/*
 * Request body with a username and pwd, filled through the setters.
 */
package com.nd.truck.data.network.bean;

public class SolraNoBean {
    public String username;
    public String pwd;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
