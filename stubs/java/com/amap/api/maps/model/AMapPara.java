// Stand-in for the AMap 3D map SDK's AMapPara: the map SDK needs native rendering and is not
// served.
package com.amap.api.maps.model;

public class AMapPara {
    public enum LineJoinType {
        LineJoinBevel, LineJoinMiter, LineJoinRound
    }
}
