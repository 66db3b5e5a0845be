// Stand-in for the AMap search SDK's AMapException (the served search jar needs AMap's servers):
// the error a search reports, with the SDK's success code.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
