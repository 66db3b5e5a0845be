/*
 * Implements UserApi by forwarding every call to the CarInfoApi service from BaseRepository.
 * Interface methods ending in 2 map to differently named service methods. Each Observable is
 * returned with no operators added, so threading and error handling are left to subscribers.
 */
package app.api.service.impl;

import app.api.service.UserApi;
import app.repository.base.BaseRepository;
import app.truck.network.api.CarInfoApi;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CheckCompassEntity;
import com.nd.truck.data.network.bean.RemarkRequest;
import com.nd.truck.data.network.bean.UserCarInfoEntity;
import com.nd.truck.ui.personal.car.model.MyCar;

import io.reactivex.Observable;

public final class UserApiImpl extends BaseRepository implements UserApi {

    @Override
    public Observable<BaseEntity<Object>> modifyRemarks2(RemarkRequest remarkRequest) {
        // modifyRemarks2 maps to modifyRemarks with the same request object.
        Observable<BaseEntity<Object>> observable = getService(CarInfoApi.class).modifyRemarks(remarkRequest);
        return observable;
    }

    @Override
    public Observable<BaseEntity<Object>> addOrUpdateCar2(MyCar myCar) {
        // addOrUpdateCar2 sends the MyCar object to addOrUpdateCar.
        Observable<BaseEntity<Object>> observable = getService(CarInfoApi.class).addOrUpdateCar(myCar);
        return observable;
    }

    @Override
    public Observable<BaseEntity<UserCarInfoEntity>> queryUserInfo2(String focusId) {
        // queryUserInfo2 maps to getUserCarInfo, passing the focusId string as the lookup key.
        Observable<BaseEntity<UserCarInfoEntity>> observable = getService(CarInfoApi.class).getUserCarInfo(focusId);
        return observable;
    }

    @Override
    public String getBaseUrl() {
        return com.nd.truck.data.network.api.ApiRetrofit.baseUrl("https://service.example/");
    }

    @Override
    public Observable<BaseEntity<Object>> integralEntry() {
        Observable<BaseEntity<Object>> observable = getService(CarInfoApi.class).integralEntry();
        return observable;
    }

    @Override
    public Observable<BaseEntity<CheckCompassEntity>> isCompass(String carId) {
        // isCompass forwards the car id to the service method of the same name.
        Observable<BaseEntity<CheckCompassEntity>> observable = getService(CarInfoApi.class).isCompass(carId);
        return observable;
    }
}
