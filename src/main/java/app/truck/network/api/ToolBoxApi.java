package app.truck.network.api;

import com.nd.truck.data.network.bean.AttendanceReportBean;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.MileageRankBean;
import com.nd.truck.data.network.bean.RiskCollectDetailReportBean;
import com.nd.truck.data.network.bean.RiskCollectReportBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 驾驶舱
 */
public interface ToolBoxApi {

  /**
   * 风险件统计
   * @param startTime 开始时间
   * @param endTime 结束时间
   */
  @GET("toolBox/riskCollect")
  Observable<BaseEntity<RiskCollectReportBean>> getRiskCollect(@Query("startTime") String startTime,
      @Query("endTime") String endTime, @Query("orgId") String orgId);

  /**
   * 驾驶舱里程排名
   * @param beginTime 开始时间
   * @param endTime 结束时间
   * @param rankFlag 排名方式
   * @param pageSize 排名数量
   * @return 排名数据
   */
  @GET("toolBox/mileRanking")
  Observable<BaseEntity<MileageRankBean>> getMileRanking(@Query("beginTime") String beginTime,
      @Query("endTime") String endTime, @Query("orgId") String orgId, @Query("rankFlag") int rankFlag,
      @Query("pageSize") int pageSize);

  /**
   * 驾驶舱风险事件明细
   * @param startTime 开始时间
   * @param endTime 结束时间
   * @param scene 风险件类型
   * @return 风险件明细数据
   */
  @GET("toolBox/riskCollectSceneDetail")
  Observable<BaseEntity<RiskCollectDetailReportBean>> getRiskCollectSceneDetail(
      @Query("startTime") String startTime, @Query("endTime") String endTime,
      @Query("scene") String scene, @Query("orgId") String orgId);

  /**
   *考勤统计
   * @param startTime 开始时间
   * @param endTime 结束时间
   * @return 考勤数据
   */
  @GET("toolBox/attendance")
  Observable<BaseEntity<AttendanceReportBean>> getAttendance(@Query("beginTime") String startTime,
      @Query("endTime") String endTime, @Query("orgId") String orgId);
}
