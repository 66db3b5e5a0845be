/*
 * Holds the filters of a vehicle status query: an organization id plus three string-valued status
 * codes, one each for online, tired and service state. With no serialization annotations, any JSON
 * form uses the field names exactly as written, including the Eum suffix. The accessors only read
 * and write the fields.
 */
package com.nd.truck.data.network.api;

public class SelectStatusRequest {
    public String orgId;
    public String onlineStatusEum;
    public String tiredStatusEum;
    public String serviceStatusEum;

    public String getOnlineStatusEum() {
        return onlineStatusEum;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getServiceStatusEum() {
        return serviceStatusEum;
    }

    public String getTiredStatusEum() {
        return tiredStatusEum;
    }

    public void setOnlineStatusEum(String onlineStatusEum) {
        this.onlineStatusEum = onlineStatusEum;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setServiceStatusEum(String serviceStatusEum) {
        this.serviceStatusEum = serviceStatusEum;
    }

    public void setTiredStatusEum(String tiredStatusEum) {
        this.tiredStatusEum = tiredStatusEum;
    }
}
