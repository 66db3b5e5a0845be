/*
 * Loads a car's map info and a car's detail by carId and passes each to a CarMapView. Map info
 * always reaches showCarInfo, with null on any failure. Detail goes to showCarDetail without a
 * status check.
 */
package app.vehicle.map;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.api.CarMapBeanInfo;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.ui.drivestate.drivedynamic.MapCarDetailBean;

import app.base.BaseObserver;
import app.base.BasePresenter2;

/**
 * 获取车辆地图信息、车辆详情
 */
public class CarMapPresenter extends BasePresenter2<CarMapView> {

    public CarMapPresenter(CarMapView view) {
        super(view);
    }

    public void loadCarInfo(String carId) {
        addDisposable(apiServer.getCarInfoForMap(carId), new BaseObserver<BaseEntity<CarMapBeanInfo>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                // Null signals failure to the view, so showCarInfo must accept null.
                baseView.showCarInfo(null);
            }

            @Override
            public void onSuccess(BaseEntity<CarMapBeanInfo> model) {
                if (200 == model.getCode()) {
                    baseView.showCarInfo(model.data);
                } else {
                    ToastUtils.showShort(model.getMsg());
                    baseView.showCarInfo(null);
                }
            }
        });
    }

    /**
     * carManageId is not sent to the server. It is only carried through and returned with the
     * detail.
     */
    public void loadCarDetail(String carId, final String carManageId) {
        addDisposable(apiServer.getMapCarDetail(carId), new BaseObserver<BaseEntity<MapCarDetailBean>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                // On an error the view gets only a message. showCarDetail is not called.
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseEntity<MapCarDetailBean> model) {
                // model.data is passed whatever model's code is.
                baseView.showCarDetail(model.data, carManageId);
            }
        });
    }

}
