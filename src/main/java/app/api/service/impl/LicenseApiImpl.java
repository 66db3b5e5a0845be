/*
 * Implements LicenseApi by passing the multipart parts straight to the network-layer LicenseApi
 * service.
 */
package app.api.service.impl;

import app.api.service.LicenseApi;
import app.repository.base.BaseRepository;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.LicenseEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class LicenseApiImpl extends BaseRepository implements LicenseApi {

    @Override
    public String getBaseUrl() {
        return com.nd.truck.data.network.api.ApiRetrofit.baseUrl("https://service.example/");
    }

    //车辆行驶证上传
    @Override
    public Observable<BaseEntity<LicenseEntity>> uploadLicense(MultipartBody.Part[] files) {
        // The array parameter overrides the varargs declaration in the interface. The network
        // LicenseApi is fully qualified because its simple name is taken by the implemented
        // interface.
        return getService(app.truck.network.api.LicenseApi.class).uploadLicense(files);
    }
}
