/*
 * Declares the callbacks an implementing view receives for a car list: the list itself, an empty
 * state, one car's detail with a warning count, and service statuses.
 */
package app.team.view;

import com.nd.truck.data.network.api.VehicleInfo;
import com.nd.truck.data.network.bean.AllCarListResponse;
import com.nd.truck.model.ServiceStatusBean;

import ui.contract.LoadingView;

import java.util.List;

public interface CarListView extends LoadingView {
    void showCarList(AllCarListResponse carListResponse);

    void showEmpty();

    void showCarDetail(AllCarListResponse.CarListBean carBean, VehicleInfo vehicleInfo, int activeWarningCount);

    void showServiceStatus(List<? extends ServiceStatusBean> serviceStatus);
}
