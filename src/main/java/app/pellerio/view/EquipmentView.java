/*
 * Callbacks for EquipmentPresenter's device list, its bind and check results, and its
 * authorization application.
 */
package app.pellerio.view;

import com.nd.truck.ui.pellerio.model.CarData;
import com.nd.truck.ui.pellerio.model.EquipmentData;

import java.util.List;

import app.base.BaseView;

public interface EquipmentView extends BaseView {

    void showEquipmentEmpty();
    void showEquipmentList(List<CarData.DataBeanX.DataBean> dataBeans);
    void showBindResult(EquipmentData data);
    void showCheckDeviceResult(EquipmentData equipmentData);
    /**
     * Receives "0" after a 200 response and the server message otherwise.
     */
    void showAuthorizationApplied(String msg);
    void appendEquipmentList(List<CarData.DataBeanX.DataBean> dataBeans);
}
