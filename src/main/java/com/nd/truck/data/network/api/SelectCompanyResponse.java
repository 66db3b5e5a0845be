/*
 * Wraps one company-list reply from the server: the "result" array becomes a list of
 * SelectCompanyBean, and "parentId" lands in orgIdBack.
 */
package com.nd.truck.data.network.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectCompanyResponse {
    /**
     * The JSON key parentId is stored under orgIdBack. Both fields stay null when their keys are
     * absent.
     */
    @SerializedName("parentId")
    public String orgIdBack;
    @SerializedName("result")
    public List<SelectCompanyBean> companyList;

    public List<SelectCompanyBean> getCompanyList() {
        return companyList;
    }

    public String getOrgIdBack() {
        return orgIdBack;
    }

    public void setCompanyList(List<SelectCompanyBean> companyList) {
        this.companyList = companyList;
    }

    public void setOrgIdBack(String orgIdBack) {
        this.orgIdBack = orgIdBack;
    }
}
