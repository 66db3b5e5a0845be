package app.truck.network.api;

import com.nd.truck.data.network.bean.AttendanceReportBean;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.MileageRankBean;
import com.nd.truck.data.network.bean.RiskCollectDetailReportBean;
import com.nd.truck.data.network.bean.RiskCollectReportBean;

import j.a.z;

import t.z.r_2;

/**
 * 驾驶舱
 */
public interface ToolBoxApi {

  /**
   * 风险件统计
   * @param startTime 开始时间
   * @param endTime 结束时间
   */
  @t.z.e_2("toolBox/riskCollect")
  z<BaseEntity<RiskCollectReportBean>> getRiskCollect(@r_2("startTime") String startTime,
      @r_2("endTime") String endTime, @r_2("orgId") String orgId);

  /**
   * 驾驶舱里程排名
   * @param beginTime 开始时间
   * @param endTime 结束时间
   * @param rankFlag 排名方式
   * @param pageSize 排名数量
   * @return 排名数据
   */
  @t.z.e_2("toolBox/mileRanking")
  z<BaseEntity<MileageRankBean>> getMileRanking(@r_2("beginTime") String beginTime,
      @r_2("endTime") String endTime, @r_2("orgId") String orgId, @r_2("rankFlag") int rankFlag,
      @r_2("pageSize") int pageSize);

  /**
   * 驾驶舱风险事件明细
   * @param startTime 开始时间
   * @param endTime 结束时间
   * @param scene 风险件类型
   * @return 风险件明细数据
   */
  @t.z.e_2("toolBox/riskCollectSceneDetail")
  z<BaseEntity<RiskCollectDetailReportBean>> getRiskCollectSceneDetail(
      @r_2("startTime") String startTime, @r_2("endTime") String endTime,
      @r_2("scene") String scene, @r_2("orgId") String orgId);

  /**
   *考勤统计
   * @param startTime 开始时间
   * @param endTime 结束时间
   * @return 考勤数据
   */
  @t.z.e_2("toolBox/attendance")
  z<BaseEntity<AttendanceReportBean>> getAttendance(@r_2("beginTime") String startTime,
      @r_2("endTime") String endTime, @r_2("orgId") String orgId);
}
