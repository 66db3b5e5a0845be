/*
 * Sends a car to the add-or-update endpoint and reports the outcome to an AddCarView: code 200
 * calls onCarAdded, and any other code toasts the server message.
 */
package app.car.edit;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.ui.personal.car.model.MyCar;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class AddCarPresenter extends BasePresenter2<AddCarView> {

    public AddCarPresenter(AddCarView view) {
        super(view);
    }

    public void addCar(MyCar car) {
        addDisposable(apiServer.addOrUpdateCar(car), new BaseObserver<BaseResponse>(baseView) {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 200) {
                    baseView.onCarAdded();
                }else {
                    ToastUtils.showShort(baseResponse.getMsg());
                }
                // hideLoading runs after both branches of a delivered response, while onError
                // calls only showError and does not hide loading.
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }
}
