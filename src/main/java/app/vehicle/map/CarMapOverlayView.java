/*
 * View that receives map car info and has loading support from LoadingView.
 */
package app.vehicle.map;

import com.nd.truck.data.network.api.CarMapBeanInfo;

import ui.contract.LoadingView;

public interface CarMapOverlayView extends LoadingView {
    void showCarInfo(CarMapBeanInfo carInfo);
}
