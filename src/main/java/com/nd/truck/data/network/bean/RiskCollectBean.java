/*
 * Maps one scene's fleet-wide risk total. Every value, counts included, is a String with both a
 * getter and a setter, so an instance can also be built or edited in code.
 */
package com.nd.truck.data.network.bean;

/**
 * Risk total of one scene over the fleet.
 */
public class RiskCollectBean {
    public String scene;
    public String desc;
    public String pic;
    public String unit;
    /**
     * count and carCount stay text as the server sends them, so sorting or summing them needs
     * parsing first.
     */
    public String count;
    public String carCount;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCarCount() {
        return carCount;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }
}
