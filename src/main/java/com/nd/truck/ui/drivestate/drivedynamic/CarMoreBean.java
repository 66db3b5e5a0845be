/*
 * Serializable data holder for a car's driver contact, addresses, drive time and daily mileage.
 * Name and phone are read through StringUtils.isNullReturnStr rather than returned raw.
 */
package com.nd.truck.ui.drivestate.drivedynamic;

import com.nd.commonlibrary.utils.StringUtils;

import java.io.Serializable;

public class CarMoreBean implements Serializable {

    public String name;
    public String phone;
    public int isReceive;
    public String startAddress;
    public String lastAddress;
    public String timeTotal;
    public float mileDaily;

    public String getName() {
        return StringUtils.isNullReturnStr(name);
    }

    public String getPhone() {
        return StringUtils.isNullReturnStr(phone);
    }
}
