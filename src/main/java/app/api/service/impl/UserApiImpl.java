package app.api.service.impl;

import app.api.service.UserApi;
import app.repository.base.BaseRepository;
import app.truck.network.api.CarInfoApi;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CheckCompassEntity;
import com.nd.truck.data.network.bean.RemarkRequest;
import com.nd.truck.data.network.bean.UserCarInfoEntity;
import com.nd.truck.ui.personal.car.model.MyCar;

import j.a.z;

/**
 * Every call goes through CarInfoApi; the "2" suffix is dropped on the service side.
 */
public final class UserApiImpl extends BaseRepository implements UserApi {

    @Override
    public z<BaseEntity<Object>> modifyRemarks2(RemarkRequest remarkRequest) {
        z<BaseEntity<Object>> observable = getService(CarInfoApi.class).modifyRemarks(remarkRequest);
        return observable;
    }

    @Override
    public z<BaseEntity<Object>> addOrUpdateCar2(MyCar myCar) {
        z<BaseEntity<Object>> observable = getService(CarInfoApi.class).addOrUpdateCar(myCar);
        return observable;
    }

    @Override
    public z<BaseEntity<UserCarInfoEntity>> queryUserInfo2(String focusId) {
        // focusId is sent to getUserCarInfo as the lookup key.
        z<BaseEntity<UserCarInfoEntity>> observable = getService(CarInfoApi.class).getUserCarInfo(focusId);
        return observable;
    }

    @Override
    public String getBaseUrl() {
        return com.nd.truck.data.network.api.ApiRetrofit.baseUrl("https://service.example/");
    }

    @Override
    public z<BaseEntity<Object>> integralEntry() {
        // Takes no arguments; the request carries nothing from the caller.
        z<BaseEntity<Object>> observable = getService(CarInfoApi.class).integralEntry();
        return observable;
    }

    @Override
    public z<BaseEntity<CheckCompassEntity>> isCompass(String carId) {
        // The car id is forwarded as given to the compass check.
        z<BaseEntity<CheckCompassEntity>> observable = getService(CarInfoApi.class).isCompass(carId);
        return observable;
    }
}
