/*
 * Loads the personal page's car list, user center record and integral value through apiServer and
 * passes each result to PersonalView. Every request is registered with addDisposable and a
 * BaseObserver: onSuccess branches on the response code, with 200 meaning success, and onError
 * forwards the message to showError. The three loads are independent of each other.
 */
package app.personal.presenter;

import android.text.TextUtils;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.IntegralEntrylResponse;
import com.nd.truck.data.network.bean.UserCenterResponse;
import com.nd.truck.ui.personal.car.model.CarList;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.car.presenter.AppConfig;

import java.util.ArrayList;

public class PersonalPresenter extends BasePresenter2<PersonalView> {
    public PersonalPresenter(PersonalView baseView) {
        super(baseView);
    }

    /**
     * Requests the car list with the fixed arguments 10 and "". On a 200 response with a null data
     * object or a null inner list, showCarList is still called, with an empty list, so the view
     * gets a non-null list on every 200.
     */
    public void loadCarList() {
        addDisposable(apiServer.carList(10, ""), new BaseObserver<CarList>(baseView) {
            @Override
            public void onSuccess(CarList carList) {
                if (carList.getCode() == 200) {
                    if (carList.getData() != null && null != carList.getData().getData()) {
                        baseView.showCarList(carList.getData().getData());
                    } else {
                        baseView.showCarList(new ArrayList<>());
                    }

                } else {
                    if (AppConfig.enableToast)
                        ToastUtils.showShort(carList.getMsg());
                }
                // Runs after both branches of onSuccess, so loading is hidden for 200 and non-200
                // responses alike.
                baseView.hideLoadings();
            }

            @Override
            public void onError(int code, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    public void loadUserInfo() {
        // Both a user object and a non-empty id are required; otherwise no request is made and
        // only a toast asking the user to log in again is shown.
        if (AppContext.userInfo != null && !TextUtils.isEmpty(AppContext.userInfo.getId())) {
            // The string id is converted with Long.parseLong, which throws NumberFormatException
            // if it is not numeric.
            addDisposable(apiServer.userCenter(Long.parseLong(AppContext.userInfo.getId())), new BaseObserver<UserCenterResponse>(baseView) {

                @Override
                public void onSuccess(UserCenterResponse userCenterResponse) {
                    if (200 == userCenterResponse.getCode()) {
                        baseView.showUserInfo(userCenterResponse.getUserInfo());
                    }else if (401 == userCenterResponse.getCode()) {
                        baseView.showErrorCode(100);
                    } else {
                        baseView.showMessage(userCenterResponse.getMsg());
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    baseView.showError(errorMsg);
                }
            });
        } else {
            ToastUtils.showShort("请重新登录");
        }
    }


    public void loadIntegral() {
        addDisposable(apiServer.integralEntry(), new BaseObserver<IntegralEntrylResponse>(baseView) {
            @Override
            public void onSuccess(IntegralEntrylResponse integralEntrylResponse) {
                if (200 == integralEntrylResponse.getCode()) {
                    baseView.showIntegral(integralEntrylResponse.getData());
                }else {
                    baseView.showMessage(integralEntrylResponse.getMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });

    }
}
