/*
 * Implements RiskApi by unpacking each presenter or controller parameter object into separate
 * arguments for CarRiskApi. Each instance creates one RequestInterceptor, and the constructor sets
 * its level once from Flags.flag: ALL when the flag is true, NONE otherwise. Every call passes the
 * base URL, the service class and that interceptor to the three-argument getService, so the chosen
 * level applies to all four queries.
 */
package app.api.service.impl;

import app.activity.Flags;
import app.api.service.RiskApi;
import app.repository.base.BaseRepository;
import app.truck.network.api.CarRiskApi;
import app.truck.presenter.DayRiskController;
import app.truck.presenter.MileageStatisticPresenter;
import app.truck.presenter.RiskListController;
import app.truck.presenter.RiskRangeController;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.DayRiskResponse;
import com.nd.truck.data.network.bean.RiskListEntity;
import com.nd.truck.data.network.bean.StatisticEntity;
import com.nd.truck.utils.net.log.RequestInterceptor;

import io.reactivex.Observable;

public final class RiskApiImpl extends BaseRepository implements RiskApi {
    /**
     * Public and shared by all four calls. The field initializer runs before the constructor body,
     * so the field is never null there.
     */
    public final RequestInterceptor interceptor = new RequestInterceptor();

    public RiskApiImpl() {
        RequestInterceptor requestInterceptor = this.interceptor;
        // Flags.flag is a Boolean, so if it is null, booleanValue throws NullPointerException and
        // construction fails.
        Boolean debug = Flags.flag;
        RequestInterceptor.Level level;
        if (debug.booleanValue()) {
            level = RequestInterceptor.Level.ALL;
        } else {
            level = RequestInterceptor.Level.NONE;
        }

        requestInterceptor.level = level;
    }

    @Override
    public Observable<BaseEntity<StatisticEntity>> getMileage(MileageStatisticPresenter.MileageStatisticParams request) {
        return getService(getBaseUrl(), CarRiskApi.class, interceptor).getMileage(request.getStartTime(), request.getEndTime(), request.getCarId());
    }

    @Override
    public Observable<BaseEntity<DayRiskResponse>> getDayRisk(DayRiskController.DayRiskParams request) {
        // The argument order is pageSize, time, timeStamp, carId, scene.
        return getService(getBaseUrl(), CarRiskApi.class, interceptor).getDayRisk(request.getPageSize(), request.getTime(), request.getTimeStamp(), request.getCarId(), request.getScene());
    }

    @Override
    public Observable<BaseEntity<RiskListEntity>> getRiskDetail(RiskListController.RiskListParams request) {
        return getService(getBaseUrl(), CarRiskApi.class, interceptor).getRiskDetail(request.getStartTime(), request.getEndTime(), request.getCarId(), request.getScene());
    }

    @Override
    public Observable<BaseEntity<RiskListEntity>> getRiskList(RiskRangeController.RiskRangeParams request) {
        // Unlike getRiskDetail, the range list sends no scene, only the start time, end time and
        // car id.
        return getService(getBaseUrl(), CarRiskApi.class, interceptor).getRiskList(request.getStartTime(), request.getEndTime(), request.getCarId());
    }

    @Override
    public String getBaseUrl() {
        return com.nd.truck.data.network.api.ApiRetrofit.baseUrl("https://service.example/");
    }
}
