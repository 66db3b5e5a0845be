/*
 * Map screen callbacks: car info, which may be null on failure, and car detail paired with its
 * carManageId.
 */
package app.vehicle.map;

import com.nd.truck.data.network.api.CarMapBeanInfo;
import com.nd.truck.ui.drivestate.drivedynamic.MapCarDetailBean;

import app.base.BaseView;

public interface CarMapView extends BaseView {
    void showCarInfo(CarMapBeanInfo data);

    void showCarDetail(MapCarDetailBean data, String carManageId);
}
