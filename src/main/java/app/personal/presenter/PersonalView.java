/*
 * Callbacks through which PersonalPresenter delivers the car list, user info, a mapped error code,
 * server messages and the integral string.
 */
package app.personal.presenter;

import com.nd.truck.data.network.bean.UserCenterResponse;
import com.nd.truck.ui.personal.car.model.CarList;

import app.base.BaseView;

import java.util.List;

public interface PersonalView extends BaseView {

    void showCarList(List<CarList.DataBeanX.DataBean> carList);

    void showUserInfo(UserCenterResponse.UserInfo userInfo);

    void showErrorCode(int code);

    void showMessage(String message);

    void showIntegral(String integral);

}
