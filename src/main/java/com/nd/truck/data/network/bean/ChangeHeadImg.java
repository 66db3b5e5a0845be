/*
 * Carries a single head-image string, with a plain getter and setter.
 */
package com.nd.truck.data.network.bean;

public class ChangeHeadImg {
    public String headImg;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
