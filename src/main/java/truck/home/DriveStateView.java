/*
 * Callbacks that DriveStatePresenter calls, one per kind of result: car summary, map cars with
 * their organisation and expire count, applications and their pass or refuse outcome, messages and
 * service statuses.
 */
package truck.home;

import com.nd.truck.data.network.bean.CarDataBean;
import com.nd.truck.data.network.bean.MessageResponse;
import com.nd.truck.data.network.bean.TeamApplyEntity;
import com.nd.truck.model.ServiceStatusBean;
import com.nd.truck.ui.drivestate.carmap.CarMapBean;

import app.base.BaseView;

import java.util.List;

public interface DriveStateView extends BaseView {
    void showCarData(CarDataBean data);

    void showMapCars(List<CarMapBean> carList, String orgId, String orgName, int expireCount);

    void showLastMessage(String message);

    void showMessages(List<MessageResponse.Message> messages);

    void onApplyRefused(String applyId);

    void showStatus(List<ServiceStatusBean> datas);

    void showApplyList(List<TeamApplyEntity> datas);

    void onApplyPassed();
}
