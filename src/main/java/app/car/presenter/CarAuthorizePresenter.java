/*
 * Sends a car authorization request and reports to a CarActionView: code 200 calls onActionClick,
 * and other codes toast the server message only while AppConfig.enableToast is true.
 */
package app.car.presenter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.ui.personal.car.model.CarAuthorizedPost;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.car.view.CarActionView;

public class CarAuthorizePresenter extends BasePresenter2<CarActionView> {

    public CarAuthorizePresenter(CarActionView view) {
        super(view);
    }

    public void authorizeCar(CarAuthorizedPost post){
        addDisposable(apiServer.carAuthorized(post), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (200 == baseResponse.getCode()) {
                    baseView.onActionClick();
                } else {
                    if (AppConfig.enableToast) {
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                }
                // hideLoading follows either success branch, so a non-200 result with toasts
                // disabled only hides loading. onError calls only showError.
                baseView.hideLoading();
            }
        });
    }
}
