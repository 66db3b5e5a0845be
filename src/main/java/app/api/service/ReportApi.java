/*
 * Repository contract for four report queries that each take a start time, end time and scene
 * string and return an Observable of BaseEntity. The mileage ranking also takes page and pageSize
 * for paging. The detailed risk report also takes a fourth string, sense, which comes after scene.
 */
package app.api.service;

import app.repository.base.Repository;
import com.nd.truck.data.network.bean.AttendanceReportBean;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.MileageRankBean;
import com.nd.truck.data.network.bean.RiskCollectDetailReportBean;
import com.nd.truck.data.network.bean.RiskCollectReportBean;

import io.reactivex.Observable;

public interface ReportApi extends Repository {
    //风险采集分析报表
    Observable<BaseEntity<RiskCollectReportBean>> getRiskCollectReport(String starTime, String endTime, String scene);

    //里程分析排行
    Observable<BaseEntity<MileageRankBean>> getMileageRank(String starTime, String endTime,
                                                  String scene, int page, int pageSize);

    //风险采集分析报表明细
    Observable<BaseEntity<RiskCollectDetailReportBean>> getRiskCollectDetailReport(String starTime, String endTime,
                                                                         String scene, String sense);

    //行车时间分析
    Observable<BaseEntity<AttendanceReportBean>> getAttendanceReport(String starTime, String endTime, String scene);
}
