/*
 * Data holder pairing a car id with a message-receiving flag.
 */
package com.nd.truck.ui.drivestate.drivedynamic;

public class CarMessageSetRequest {

    public String carId; //车辆id
    public int isReceiveMessage; //是否接收消息
}
