/*
 * One team entry as Gson decodes it: a numeric team id, a serial, start and end city, current and
 * maximum member counts, and an array of head image strings. It implements Serializable, and every
 * field is a primitive, a String or a String array, so Java serialization can write an instance as
 * it stands.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 车队对象
 */
public class TeamItem implements Serializable {

    @SerializedName("teamId")
    public long teamId;
    @SerializedName("teamSn")
    public String teamSn;
    @SerializedName("startCity")
    public String startCity;
    @SerializedName("endCity")
    public String endCity;
    @SerializedName("currentNumber")
    public int currentNumber;
    @SerializedName("maximumNumber")
    public int maximumNumber;
    /**
     * headImgs stays null when the key is missing. The getter returns the stored array itself, so
     * writing into that array changes this item.
     */
    @SerializedName("headImgs")
    public String[] headImgs;

    public int getCurrentNumber() {
        return currentNumber;
    }

    public String getEndCity() {
        return endCity;
    }

    public String[] getHeadImgs() {
        return headImgs;
    }

    public int getMaximumNumber() {
        return maximumNumber;
    }

    public String getStartCity() {
        return startCity;
    }

    public long getTeamId() {
        return teamId;
    }

    public String getTeamSn() {
        return teamSn;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setHeadImgs(String[] headImgs) {
        this.headImgs = headImgs;
    }

    public void setMaximumNumber(int maximumNumber) {
        this.maximumNumber = maximumNumber;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setTeamSn(String teamSn) {
        this.teamSn = teamSn;
    }
}
