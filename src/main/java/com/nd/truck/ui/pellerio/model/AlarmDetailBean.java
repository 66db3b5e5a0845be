/*
 * Holds one alarm's position, address, time, type and plate number; getLatLng builds a new map
 * coordinate from latitude and longitude on each call.
 */
package com.nd.truck.ui.pellerio.model;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

public class AlarmDetailBean implements Serializable {
  public double latitude;
  public double longitude;
  public String address;
  public String dateTime;
  public String id;
  public int messageType;
  public String messageTypeDescription;
  public String plateNum;

  public LatLng getLatLng() {
    return new LatLng(latitude,longitude);
  }

}
