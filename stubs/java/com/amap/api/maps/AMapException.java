// Stand-in for the AMap 3D map SDK's AMapException: the map SDK needs native rendering and is not
// served.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
