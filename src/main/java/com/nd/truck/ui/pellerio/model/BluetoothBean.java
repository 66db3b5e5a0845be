package com.nd.truck.ui.pellerio.model;

/**
 * A Bluetooth device found by the scan and its connection state text.
 */
public class BluetoothBean {
    public String name;
    public String address;
    public String state;

    public BluetoothBean(String name, String address, String state) {
        this.name = name;
        this.address = address;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
