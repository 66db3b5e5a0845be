/*
 * Fetches one car's details and passes the whole NewCarDetail to a CarDetailView when it is
 * usable.
 */
package app.car.presenter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.ui.personal.car.model.NewCarDetail;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.car.view.CarDetailView;

public class CarDetailPresenter extends BasePresenter2<CarDetailView> {

    public CarDetailPresenter(CarDetailView view) {
        super(view);
    }

    public void loadCarDetail(String carId){
        addDisposable(apiServer.carDetails(carId), new BaseObserver<NewCarDetail>(baseView) {
            @Override
            public void onSuccess(NewCarDetail carDetail) {
                // A 200 code with null data counts as a failure: the message is toasted if
                // AppConfig.enableToast allows, and showCarDetail is skipped.
                if (carDetail.getCode() == 200 && carDetail.getData() != null) {
                    baseView.showCarDetail(carDetail);
                } else {
                    if (AppConfig.enableToast) {
                        ToastUtils.showShort(carDetail.getMsg());
                    }
                }
                // hideLoading runs for both success branches, while onError calls only showError.
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }
}
