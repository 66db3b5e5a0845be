/*
 * Pairs a SelectCompanyBean with an orgIdBack string, both set only through the constructor and
 * read through getters, although the public fields can still be assigned directly.
 */
package com.nd.truck.model;

import com.nd.truck.data.network.api.SelectCompanyBean;

/**
 * 更新选中的orgId
 */
public class UpdateOrgIdEvent {
    public SelectCompanyBean selectCompanyBean;
    public String orgIdBack;

    public UpdateOrgIdEvent(SelectCompanyBean selectCompanyBean, String orgIdBack) {
        this.selectCompanyBean = selectCompanyBean;
        this.orgIdBack = orgIdBack;
    }

    public String getOrgIdBack() {
        return orgIdBack;
    }

    public SelectCompanyBean getSelectCompanyBean() {
        return selectCompanyBean;
    }
}
