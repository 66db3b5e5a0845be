/*
 * Repository contract for mileage statistics, daily risk, risk detail and risk range queries. Each
 * method takes one parameter object, declared as a nested type of a presenter or controller, and
 * returns an Observable of BaseEntity.
 */
package app.api.service;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.DayRiskResponse;
import com.nd.truck.data.network.bean.RiskListEntity;
import com.nd.truck.data.network.bean.StatisticEntity;

import app.truck.presenter.DayRiskController;
import app.truck.presenter.MileageStatisticPresenter;
import app.truck.presenter.RiskListController;
import app.truck.presenter.RiskRangeController;

import io.reactivex.Observable;

/**
 * Extends ServiceApi, so it is also a Repository.
 */
public interface RiskApi extends ServiceApi {

    //里程统计
    Observable<BaseEntity<StatisticEntity>> getMileage(MileageStatisticPresenter.MileageStatisticParams request);

    //每日风险
    Observable<BaseEntity<DayRiskResponse>> getDayRisk(DayRiskController.DayRiskParams request);

    //风险详情列表
    Observable<BaseEntity<RiskListEntity>> getRiskDetail(RiskListController.RiskListParams request);

    //风险区间列表
    Observable<BaseEntity<RiskListEntity>> getRiskList(RiskRangeController.RiskRangeParams request);
}
