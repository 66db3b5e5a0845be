/*
 * Implements CarApi by delegating to a RecentCarApi service obtained from BaseRepository.
 */
package app.api.service.impl;

import app.api.service.CarApi;
import app.repository.base.BaseRepository;
import app.truck.network.api.RecentCarApi;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CarInfoRequest;

import io.reactivex.Observable;

public final class CarApiImpl extends BaseRepository implements CarApi {
    @Override
    public String getBaseUrl() {
        // Returns the fixed host string after passing it through ApiRetrofit.baseUrl.
        return com.nd.truck.data.network.api.ApiRetrofit.baseUrl("https://service.example/");
    }

    @Override
    public Observable<BaseEntity<CarInfoRequest>> getCarRecent() {
        // The Observable is returned as it is produced, with no operators applied.
        Observable<BaseEntity<CarInfoRequest>> observable = getService(RecentCarApi.class).getCarRecent();
        return observable;
    }
}
