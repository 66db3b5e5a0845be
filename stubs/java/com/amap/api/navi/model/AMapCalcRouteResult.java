// Stand-in for the AMap navigation SDK's AMapCalcRouteResult: the navigation engine is native and not served;
// it carries the error code of a route calculation.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    public final int errorCode;

    public AMapCalcRouteResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
