/*
 * Search screen callbacks: no results, a list of candidate cars, or one resolved car id.
 */
package app.vehicle.map;

import com.nd.truck.data.network.api.CarIdNumBean;

import app.base.BaseView;

import java.util.List;

/**
 * 车辆搜索界面View
 */
public interface CarSearchView extends BaseView {
    void showEmpty();

    void showCarList(List<CarIdNumBean> data);

    void showCarId(String s);
}
