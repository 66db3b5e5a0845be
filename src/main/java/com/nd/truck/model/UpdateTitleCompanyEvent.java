package com.nd.truck.model;

/**
 * RxBus event: the chosen company (organisation) changed.
 */
public class UpdateTitleCompanyEvent {
    public String orgId;
    public String orgName;

    public UpdateTitleCompanyEvent(String orgId, String orgName) {
        this.orgId = orgId;
        this.orgName = orgName;
    }
}
