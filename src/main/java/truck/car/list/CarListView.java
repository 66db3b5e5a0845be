/*
 * Callback for the vehicle list screen, which receives each vehicle as a CarInfoRequest.
 */
package truck.car.list;

import com.nd.truck.data.network.bean.CarInfoRequest;

import app.base.BaseView;

import java.util.List;

public interface CarListView extends BaseView {
    void showCarList(List<CarInfoRequest> carInfoRequests);
}
