package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.DayRiskResponse;
import com.nd.truck.data.network.bean.RiskListEntity;
import com.nd.truck.data.network.bean.StatisticEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The car id and all times are plain strings, passed through exactly as the caller formats them.
 */
public interface CarRiskApi {
  /**
   * getDayRisk sends its timestamp argument under the name timeStamp, with a capital S; keep that
   * spelling.
   */
  @GET("carRisk/list")
  Observable<BaseEntity<RiskListEntity>> getRiskList(@Query("startTime") String startTime,
      @Query("endTime") String endTime, @Query("carId") String carId);
  /**
   * 风险件明细
   * @param startTime 开始时间
   * @param endTime 结束时间
   * @param scene 场景码
   */

  @GET("carRisk/detail")
  Observable<BaseEntity<RiskListEntity>> getRiskDetail(@Query("startTime") String startTime,
      @Query("endTime") String endTime, @Query("carId") String carId, @Query("scene") String scene);
  /**
   * 风险件明细（一天数据）
   * @param pageSize 分页条数
   * @param scene 场景码
   * @param time 时
   * @param timestamp 时间戳
   */
  @GET("carRisk/detailOneDay")
  Observable<BaseEntity<DayRiskResponse>> getDayRisk(@Query("pageSize") int pageSize,
      @Query("time") String time, @Query("timeStamp") String timestamp, @Query("carId") String carId,
      @Query("scene") String scene);

  /**
   * 车机里程统计
   * @param startTime 开始时间
   * @param endTime 结束时间
   */
  @GET("carData/mile")
  Observable<BaseEntity<StatisticEntity>> getMileage(@Query("startTime") String startTime,
      @Query("endTime") String endTime, @Query("carId") String carId);
}
