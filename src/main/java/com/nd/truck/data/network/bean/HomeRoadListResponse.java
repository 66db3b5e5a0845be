/*
 * Plain Gson model holding the user's routes and recommended routes, keyed by field name.
 */
package com.nd.truck.data.network.bean;

import java.util.List;

/**
 * 首页我的路线和推荐路线数据结构
 */

public class HomeRoadListResponse {


    public List<HomeRoadBean> myRoad;
    public List<HomeRoadBean> recommendRoad;

}
