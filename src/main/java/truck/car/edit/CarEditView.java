/*
 * Callback for the car edit screen, which receives the saved vehicle as a CarInfoRequest.
 */
package truck.car.edit;

import com.nd.truck.data.network.bean.CarInfoRequest;

import app.base.BaseView;

public interface CarEditView extends BaseView {
    void showCarInfo(CarInfoRequest carInfo);
}
