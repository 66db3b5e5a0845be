/*
 * Implements ReportApi by looking up a ToolBoxApi service for each call and forwarding the
 * arguments in the same order. The report method names differ from the service method names, so
 * the mapping is noted at each call.
 */
package app.api.service.impl;

import app.api.service.ReportApi;
import app.repository.base.BaseRepository;
import app.truck.network.api.ToolBoxApi;
import com.nd.truck.data.network.bean.AttendanceReportBean;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.MileageRankBean;
import com.nd.truck.data.network.bean.RiskCollectDetailReportBean;
import com.nd.truck.data.network.bean.RiskCollectReportBean;

import io.reactivex.Observable;

public final class ReportApiImpl extends BaseRepository implements ReportApi {

    @Override
    public Observable<BaseEntity<RiskCollectReportBean>> getRiskCollectReport(String starTime, String endTime, String scene) {
        // getRiskCollectReport maps to getRiskCollect.
        return getService(ToolBoxApi.class).getRiskCollect(starTime, endTime, scene);
    }

    @Override
    public Observable<BaseEntity<MileageRankBean>> getMileageRank(String starTime, String endTime, String scene, int page, int pageSize) {
        // getMileageRank maps to getMileRanking. page and pageSize are passed through without
        // checks, so zero or negative values reach the service as given.
        return getService(ToolBoxApi.class).getMileRanking(starTime, endTime, scene, page, pageSize);
    }

    @Override
    public Observable<BaseEntity<RiskCollectDetailReportBean>> getRiskCollectDetailReport(String starTime, String endTime, String scene, String sense) {
        // The detail report maps to getRiskCollectSceneDetail, with sense as the last argument
        // after scene.
        return getService(ToolBoxApi.class).getRiskCollectSceneDetail(starTime, endTime, scene, sense);
    }

    @Override
    public Observable<BaseEntity<AttendanceReportBean>> getAttendanceReport(String starTime, String endTime, String scene) {
        // The attendance report maps to getAttendance.
        return getService(ToolBoxApi.class).getAttendance(starTime, endTime, scene);
    }

    @Override
    public String getBaseUrl() {
        return com.nd.truck.data.network.api.ApiRetrofit.baseUrl("https://service.example/");
    }
}
