/*
 * Loads the city list through apiServer and hands it to the attached CityView. A response with
 * code 200 passes response.getData().getData() to showCities, and any other code only shows the
 * server message as a toast. A failed call goes to showError with the error message.
 */
package app.city;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.CityResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class CityPresenter extends BasePresenter2<CityView> {
    public CityPresenter(CityView baseView) {
        super(baseView);
    }

    public void loadCities() {
        addDisposable(apiServer.getCity(), new BaseObserver<CityResponse>(baseView) {
            @Override
            public void onSuccess(CityResponse response) {
                if (response.getCode() == 200) {
                    CityPresenter.this.baseView.showCities(response.getData().getData());
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String message) {
                CityPresenter.this.baseView.showError(message);
            }
        });

    }
}
