/*
 * Lists the devices bound to a car and deletes them for a DeviceListView. Both calls register
 * through addDisposable, end successful responses with hideLoadings, toast non-200 messages only
 * while AppConfig.enableToast is true, and send transport errors to showError.
 */
package app.car.presenter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.ui.personal.car.model.DeleteBosPost;
import com.nd.truck.ui.personal.car.model.DeviceList;

import java.util.ArrayList;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.car.view.DeviceListView;

public class DevicePresenter extends BasePresenter2<DeviceListView> {

    public DevicePresenter(DeviceListView view) {
        super(view);
    }

    public void loadDevices(String carId) {
        addDisposable(apiServer.deviceList(carId), new BaseObserver<DeviceList>(baseView) {
            @Override
            public void onSuccess(DeviceList deviceList) {
                if (200 == deviceList.getCode()) {
                    // A null wrapper, null list and empty list all collapse to a new empty
                    // ArrayList, so on code 200 showDevices never gets null.
                    if (deviceList.getData() != null && deviceList.getData().getData() != null
                            && !deviceList.getData().getData().isEmpty()) {
                        baseView.showDevices(deviceList.getData().getData());
                    } else {
                        baseView.showDevices(new ArrayList<>());
                    }
                } else {
                    if (AppConfig.enableToast) {
                        ToastUtils.showShort(deviceList.getMsg());
                    }
                }
                baseView.hideLoadings();
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }

    public void deleteDevice(String carId) {
        // The delete post carries only carId, and no device identifier is sent.
        DeleteBosPost post = new DeleteBosPost();
        post.setCarId(carId);
        addDisposable(apiServer.deleteBox(post), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (200 == baseResponse.getCode()) {
                    // On success the view is cleared through showEmptyDevices instead of reloading
                    // the list.
                    baseView.showEmptyDevices();
                } else {
                    if (AppConfig.enableToast) {
                        // Delete failures use a long toast, while list failures use a short one.
                        ToastUtils.showLong(baseResponse.getMsg());
                    }
                }
                baseView.hideLoadings();
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }
}
