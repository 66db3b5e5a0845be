/*
 * Describes one organization row in a company list, filled by Gson: its id, name, total and online
 * counts as strings, and a hasChild flag. The accessors only read and write these fields.
 */
package com.nd.truck.data.network.api;

import com.google.gson.annotations.SerializedName;

public class SelectCompanyBean {
    /**
     * The JSON key currentId is stored as orgId, so getOrgId returns the server's currentId value.
     */
    @SerializedName("currentId")
    public String orgId;
    @SerializedName("organizeName")
    public String organizeName;
    @SerializedName("totalNum")
    public String totalNum;
    @SerializedName("onlineNums")
    public String onlineNums;
    /**
     * Defaults to false when the key is absent; it has a getter but no setter.
     */
    @SerializedName("hasChild")
    public boolean hasChild;

    public String getOnlineNums() {
        return onlineNums;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setOnlineNums(String onlineNums) {
        this.onlineNums = onlineNums;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
