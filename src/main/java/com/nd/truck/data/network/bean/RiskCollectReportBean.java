package com.nd.truck.data.network.bean;

import java.util.List;

/**
 * Risk totals per scene.
 */
public class RiskCollectReportBean {
    public List<RiskCollectBean> data;
}
