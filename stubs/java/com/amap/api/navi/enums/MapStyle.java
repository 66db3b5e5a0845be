// Stand-in for the AMap navigation SDK's MapStyle: the navigation SDK is native and not served.
package com.amap.api.navi.enums;

public enum MapStyle {
    DAY(0), NIGHT(1), AUTO(2);

    private final int value;

    MapStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
