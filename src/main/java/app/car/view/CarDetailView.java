/*
 * Contract for a screen that displays one loaded vehicle detail object.
 */
package app.car.view;

import com.nd.truck.ui.personal.car.model.NewCarDetail;

import app.base.BaseView;

/**
 * 展示车辆信息
 */
public interface CarDetailView extends BaseView {

    void showCarDetail(NewCarDetail carDetail);

}
