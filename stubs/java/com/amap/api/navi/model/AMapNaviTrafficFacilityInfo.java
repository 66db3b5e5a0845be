// Stand-in for the AMap navigation SDK's AMapNaviTrafficFacilityInfo: the navigation engine is native and not served;
// only the engine fills this callback argument, so it carries nothing here.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
