package com.nd.truck.data.network.bean;

import java.util.List;

/**
 * Risk counts per car for one scene.
 */
public class RiskCollectDetailReportBean {
    public List<RiskCarBean> data;
}
