/*
 * Contract for a device list, with a separate callback for when there are no devices.
 */
package app.car.view;

import com.nd.truck.ui.personal.car.model.DeviceList;

import java.util.List;

import app.base.BaseView;

public interface DeviceListView extends BaseView {
    void showDevices(List<DeviceList.DataBeanX.DataBean> devices);
    void showEmptyDevices();
}
