package com.nd.truck.data.network.api;

import com.nd.truck.ui.drivestate.carmap.CarMapBean;

import java.util.List;

/**
 * Carries the result of a status query for one organization: its id and name, the total and online
 * counts as strings, an int expiry count, and the list of CarMapBean entries shown on the map.
 * Fields have no serialized-name annotations, so any JSON mapping relies on the field names as
 * written. The accessors only read and write the fields.
 */
public class CarMapFromStatus {
    public String allCount;
    public String onlineCount;
    public int expireCount;
    public String orgName;
    public String orgId;
    public List<CarMapBean> carList;

    public String getAllCount() {
        return allCount;
    }

    public List<CarMapBean> getCarList() {
        return carList;
    }

    public int getExpireCount() {
        return expireCount;
    }

    public String getOnlineCount() {
        return onlineCount;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public void setCarList(List<CarMapBean> carList) {
        this.carList = carList;
    }

    public void setExpireCount(int expireCount) {
        this.expireCount = expireCount;
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
