/*
 * Fetches the vehicle list from apiServer.getCarList and hands it to a CarListView. A transport
 * error goes to showError, a body code of 200 sends the list to showCarList, and any other code
 * shows the server's msg as a short toast.
 */
package truck.car.list;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.CarInfoListResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class CarListPresenter extends BasePresenter2<CarListView> {

    public CarListPresenter(CarListView view) {
        super(view);
    }

    public void loadCarList() {
        addDisposable(apiServer.getCarList(), new BaseObserver<CarInfoListResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(CarInfoListResponse response) {
                if (response.getCode() == 200) {
                    baseView.showCarList(response.getCarInfo());
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });
    }
}
