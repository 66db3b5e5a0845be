package com.nd.truck.data.network.api;

import com.nd.truck.AppContext;

/**
 * 车辆信息
 */
public class VehicleInfo {
    /** 经度 */
    public double longitude;
    /** 纬度 */
    public double latitude;
    /** 状态   是否在线 */
    public boolean online;
    /** 车牌号 */
    public String lpn;
    /** 车id */
    public String carId;
    /** 车队 ，组织名称 */
    public String organize;
    /** 设备id */
    public String  tid;
    /** 速度 */
    public String speed;
    /** 里程 */
    public String mile;
    /** 下线时长， 离线 */
    public String offTime;
    /** 手机号 司机 */
    public String ownerMob;
    /** 名字 司机 */
    public String ownerName;
    /** 服务 ，0， 1 */
    public String serFlag;
    /** 驻停天数 */
    public String distanceDays;
    /** 保险 ，0， 1*/
    public String renewFlag;
    /** 年检*/
    public String annualFlag;
    /** 方向 */
    public String direction;
    /** 罗盘角度 */
    public int compass;
    /** 最后一次相应时间 */
    public String lastTime;
    /** 保险  车辆保险结束时间 */
    public String renewInsuranceTime;
    /** 服务结束时间 */
    public String serEndTime;
    /** 年限  车辆年检结束时间 */
    public String annualAuditTime;
    /** 手机号 */
    public String sim;
    public String lastAddress;

    /**
     * While AppContext.firstOpen is true, these getters return fixed placeholders; otherwise they
     * return the raw field, which may be null because nothing is normalized here.
     */
    public String getLpn() {
        return AppContext.firstOpen ? "演示车辆" : lpn;
    }

    /**
     * The phone placeholder is "0000", matching CarMapBeanInfo.getDriverPhone.
     */
    public String getOwnerMob() {
        return AppContext.firstOpen ? "0000" : ownerMob;
    }

    public String getOwnerName() {
        return AppContext.firstOpen ? "司机" : ownerName;
    }
}
