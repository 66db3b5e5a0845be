/*
 * Body for adding a marker on a route: callers fill address, tag name, coordinates, remark and
 * mark type through the setters.
 */
package com.nd.truck.data.network.bean;

public class MarkerAddRequest {
    public String address;
    public String addressTagName;
    /**
     * Latitude and longitude are primitive doubles, so a coordinate that is never set stays 0.0
     * instead of being null.
     */
    public double latitude;
    public double longitude;
    public String remark;
    public String routeMarkType;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressTagName(String addressTagName) {
        this.addressTagName = addressTagName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRouteMarkType(String routeMarkType) {
        this.routeMarkType = routeMarkType;
    }
}
