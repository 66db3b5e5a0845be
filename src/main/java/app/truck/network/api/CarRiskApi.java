package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.DayRiskResponse;
import com.nd.truck.data.network.bean.RiskListEntity;
import com.nd.truck.data.network.bean.StatisticEntity;

import j.a.z;

import t.z.r_2;

/**
 * The car id and all times are plain strings, passed through exactly as the caller formats them.
 */
public interface CarRiskApi {
  /**
   * getDayRisk sends its timestamp argument under the name timeStamp, with a capital S; keep that
   * spelling.
   */
  @t.z.e_2("carRisk/list")
  z<BaseEntity<RiskListEntity>> getRiskList(@r_2("startTime") String startTime,
      @r_2("endTime") String endTime, @r_2("carId") String carId);
  /**
   * 风险件明细
   * @param startTime 开始时间
   * @param endTime 结束时间
   * @param scene 场景码
   */

  @t.z.e_2("carRisk/detail")
  z<BaseEntity<RiskListEntity>> getRiskDetail(@r_2("startTime") String startTime,
      @r_2("endTime") String endTime, @r_2("carId") String carId, @r_2("scene") String scene);
  /**
   * 风险件明细（一天数据）
   * @param pageSize 分页条数
   * @param scene 场景码
   * @param time 时
   * @param timestamp 时间戳
   */
  @t.z.e_2("carRisk/detailOneDay")
  z<BaseEntity<DayRiskResponse>> getDayRisk(@r_2("pageSize") int pageSize,
      @r_2("time") String time, @r_2("timeStamp") String timestamp, @r_2("carId") String carId,
      @r_2("scene") String scene);

  /**
   * 车机里程统计
   * @param startTime 开始时间
   * @param endTime 结束时间
   */
  @t.z.e_2("carData/mile")
  z<BaseEntity<StatisticEntity>> getMileage(@r_2("startTime") String startTime,
      @r_2("endTime") String endTime, @r_2("carId") String carId);
}
