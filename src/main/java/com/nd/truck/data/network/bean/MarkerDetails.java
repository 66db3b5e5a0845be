package com.nd.truck.data.network.bean;

import java.io.Serializable;

/**
 * A marker placed on a route; Serializable because team details holding it are.
 */
public class MarkerDetails implements Serializable {
    public String ndRouteConsultId;
    public String addressTagName;
    public double latitude;
    public double longitude;
    public String markTypeName;
    /**
     * 17 is the "ask" marker type.
     */
    public int markTypeCode;
    public boolean mark;

    public String getNdRouteConsultId() {
        return ndRouteConsultId;
    }

    public String getAddressTagName() {
        return addressTagName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMarkTypeName() {
        return markTypeName;
    }

    public int getMarkTypeCode() {
        return markTypeCode;
    }

    public boolean isMark() {
        return mark;
    }
}
