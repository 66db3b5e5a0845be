/*
 * Observer for the add-or-update call that chains an isCompass request through the owning
 * CarManagePresenter and hands that request's result to a CompassCheckCallback.
 */
package app.car.presenter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.AddCarResponse;
import com.nd.truck.ui.personal.car.model.MyCar;

import app.base.BaseObserver;
import app.base.BaseView;

/**
 * 车辆添加成功后，查询该车辆是否已入网
 */
public class AddCarCallback extends BaseObserver<AddCarResponse> {
    public final CarManagePresenter presenter;
    public final MyCar car;

    public AddCarCallback(CarManagePresenter presenter, BaseView view, MyCar car) {
        super(view);
        this.presenter = presenter;
        this.car = car;
    }

    @Override
    public void onSuccess(AddCarResponse response) {
        if (response.getCode() == 200 && response.data != null) {
            // Non-null data is required because its toString value becomes the isCompass argument.
            // The original response is forwarded so CompassCheckCallback can read its code.
            presenter.addDisposable(CarManagePresenter.getApiServer(presenter).isCompass(response.data.toString()), new CompassCheckCallback(this, presenter.baseView, response));
        } else {
            ToastUtils.showShort(response.getMsg());
        }
        // Runs as soon as the chained request is registered, not when that request completes.
        presenter.baseView.hideLoading();
    }

    @Override
    public void onError(int code, String message) {
        presenter.baseView.showError(message);
    }
}
