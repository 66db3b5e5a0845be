/*
 * Body for creating a room from a start city code to an end city code, with its maximumNumber.
 */
package com.nd.truck.data.network.bean;

public class RoomCreateRequest {
    public String startCityCode;
    public String endCityCode;
    public int maximumNumber;

    public RoomCreateRequest(String startCityCode, String endCityCode, int maximumNumber) {
        this.startCityCode = startCityCode;
        this.endCityCode = endCityCode;
        this.maximumNumber = maximumNumber;
    }
}
