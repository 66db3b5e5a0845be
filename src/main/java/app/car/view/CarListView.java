/*
 * Contract for a vehicle list, with one callback for the first page and another for appended
 * pages.
 */
package app.car.view;

import com.nd.truck.ui.personal.car.model.CarList;

import java.util.List;

import app.base.BaseView;

/**
 * 车辆展示视图
 */
public interface CarListView  extends BaseView {
    /**
     * 展示车辆列表
     */
    void showCars(List<CarList.DataBeanX.DataBean> data);
    /**
     *  显示更多车辆
     */
    void showMoreCars(List<CarList.DataBeanX.DataBean> data);

    /**
     * Receives the id of an authorization and the device it concerns.
     */
    void showCarAuthorized(String authId, int deviceId);
}
