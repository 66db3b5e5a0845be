/*
 * Implements the empty ServiceApi with only the fixed base URL, passed through
 * ApiRetrofit.baseUrl.
 */
package app.api.service.impl;

import app.api.service.ServiceApi;
import app.repository.base.BaseRepository;

public final class ServiceApiImpl extends BaseRepository implements ServiceApi {
    @Override
    public String getBaseUrl() {
        return com.nd.truck.data.network.api.ApiRetrofit.baseUrl("https://service.example/");
    }
}
