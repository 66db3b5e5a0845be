/*
 * Fetches chart data and extra details for one car and sends the car's message on/off setting,
 * reporting results back to CarDetailView. Each request is registered through addDisposable with
 * an observer whose callbacks call into baseView.
 */
package com.nd.truck.ui.drivestate.cardetail;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.ui.drivestate.drivedynamic.CarMessageSetRequest;
import com.nd.truck.ui.drivestate.drivedynamic.CarMoreBean;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CarDetailPresenter extends BasePresenter2<CarDetailView> {


    public CarDetailPresenter(CarDetailView baseView) {
        super(baseView);
    }

    public void getCarTable(String carId, long begin, long end) {
        // Both bounds are formatted to the millisecond in the device's default time zone; e.g. a
        // time 45 ms past the second ends in " 045".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        addDisposable(apiServer.getCarTable(carId, simpleDateFormat.format(new Date(begin)), simpleDateFormat.format(new Date(end))), new BaseObserver<BaseEntity<CarChartBean>>(baseView) {
            @Override
            public void onError(int code, String errorMsg) {
                CarDetailPresenter.this.baseView.showError(errorMsg);
            }

            @Override
            public void onSuccess(BaseEntity<CarChartBean> bean) {
                CarDetailPresenter.this.baseView.setChatInfo(bean.data);
            }
        });
    }

    public void getMore(String carId) {
        addDisposable(apiServer.getMoreInfo(carId), new BaseObserver<BaseEntity<CarMoreBean>>(baseView) {
            @Override
            public void onError(int code, String errorMsg) {
                CarDetailPresenter.this.baseView.showError(errorMsg);
            }

            @Override
            public void onSuccess(BaseEntity<CarMoreBean> bean) {
                CarDetailPresenter.this.baseView.setCarMoreInfo(bean.data);
            }
        });

    }

    public void openOrCloseMessage (String carId, boolean isReceiveMessage) {
        CarMessageSetRequest request = new CarMessageSetRequest();
        request.carId = carId;
        // The request carries an integer flag: true becomes 1, false becomes 0.
        request.isReceiveMessage = isReceiveMessage ? 1 : 0;
        addDisposable(apiServer.openOrCloseMessage(request), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String errorMsg) {
                // On failure the view puts its switch back, undoing the user's toggle; no error
                // text is shown. Success needs no action because the switch already shows the new
                // state.
                CarDetailPresenter.this.baseView.resetSwitch();
            }

            @Override
            public void onSuccess(BaseResponse bean) {
            }
        });

    }
}
