package app.core.truck.ui.team;

import com.nd.truck.data.network.api.VehicleInfo;
import com.nd.truck.data.network.bean.AllCarListResponse;
import com.nd.truck.model.ServiceStatusBean;

import ui.contract.LoadingView;

import java.util.List;

/**
 * View of the all-cars list. The presenter reports under its own names (onVehiclesLoaded,
 * onServiceStatusLoaded, onVehicleInfoLoaded, onLoadFailed), which lead to the screen's methods.
 */
public interface AllCarListView extends LoadingView {
    void showCarList(AllCarListResponse carList);

    void showServiceStatus(List<ServiceStatusBean> list);

    void showVehicleInfo(AllCarListResponse.CarListBean car, VehicleInfo info, int position);

    void onRequestFailed();

    default void onVehiclesLoaded(AllCarListResponse carList) {
        showCarList(carList);
    }

    default void onServiceStatusLoaded(List<ServiceStatusBean> list) {
        showServiceStatus(list);
    }

    default void onVehicleInfoLoaded(AllCarListResponse.CarListBean car, VehicleInfo info, int position) {
        showVehicleInfo(car, info, position);
    }

    default void onLoadFailed() {
        onRequestFailed();
    }
}
