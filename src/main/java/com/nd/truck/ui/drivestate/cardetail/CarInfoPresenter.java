/*
 * Loads one car's registration details and passes them, or the error message, to CarInfoView.
 */
package com.nd.truck.ui.drivestate.cardetail;

import com.nd.truck.data.network.bean.BaseEntity;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class CarInfoPresenter extends BasePresenter2<CarInfoView> {

    public CarInfoPresenter(CarInfoView baseView) {
        super(baseView);
    }

    public void getInfo(String id) {
        try {
            // Long.parseLong throws NumberFormatException for a null or non-numeric id; the catch
            // below only prints it, so no request runs and the view gets no error callback.
            addDisposable(apiServer.getCarInfo(Long.parseLong(id)), new BaseObserver<BaseEntity<CarInfoBean>>(baseView) {
                @Override
                public void onError(int code, String errorMsg) {
                    CarInfoPresenter.this.baseView.showError(errorMsg);
                }

                @Override
                public void onSuccess(BaseEntity<CarInfoBean> bean) {
                    CarInfoPresenter.this.baseView.setData(bean.data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
