package com.nd.truck.websocket.netChangeListener;

/**
 * Kind of the active network connection.
 */
public enum NetworkType {
    WIFI,
    MOBILE,
    ETHERNET,
    OTHER
}
