/*
 * Implements FocusApi by forwarding the request unchanged to the network-layer FocusApi service
 * from BaseRepository.
 */
package app.api.service.impl;

import app.api.service.FocusApi;
import app.repository.base.BaseRepository;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.FocusRequest;

import io.reactivex.Observable;

public final class FocusApiImpl extends BaseRepository implements FocusApi {
    @Override
    public Observable<BaseEntity<Object>> contentFocus(FocusRequest focusRequest) {
        // The network FocusApi must be fully qualified because the simple name FocusApi already
        // refers to the imported interface that this class implements.
        return getService(app.truck.network.api.FocusApi.class).contentFocus(focusRequest);
    }

    @Override
    public String getBaseUrl() {
        return com.nd.truck.data.network.api.ApiRetrofit.baseUrl("https://service.example/");
    }
}
