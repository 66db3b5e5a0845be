/*
 * Ends the add-car chain: reads the isCompass reply and either calls onLicenseLoaded or shows the
 * notice dialog for the car's plate number.
 */
package app.car.presenter;

import com.nd.truck.data.network.bean.AddCarResponse;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CheckCompassEntity;

import app.base.BaseObserver;
import app.base.BaseView;

/**
 * 入网查询结果：已入网则通知页面，否则（或查询失败）弹出提示
 */
public class CompassCheckCallback extends BaseObserver<BaseEntity<CheckCompassEntity>> {
    public final AddCarCallback callback;
    public final AddCarResponse response;

    public CompassCheckCallback(AddCarCallback back, BaseView view, AddCarResponse resp) {
        super(view);
        callback = back;
        response = resp;
    }

    @Override
    public void onError(int code, String message) {
        CarManagePresenter.showNoCompassDialogFor(callback.presenter, callback.car.getPlateNum());
    }

    @Override
    public void onSuccess(BaseEntity<CheckCompassEntity> baseEntity) {
        // response is the original add reply, which AddCarCallback forwards only after code 200,
        // so this test hinges on non-null data with isCompass true. The code of baseEntity itself
        // is not read.
        if (response.getCode() == 200 && baseEntity.data != null && baseEntity.data.isCompass) {
            callback.presenter.baseView.onLicenseLoaded();
        } else {
            CarManagePresenter.showNoCompassDialogFor(callback.presenter, callback.car.getPlateNum());
        }
    }
}
