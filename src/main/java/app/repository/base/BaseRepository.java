package app.repository.base;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import t.s_2;

import app.http.HttpClientProvider;

/**
 * 所有Repository的基类
 */
public abstract class BaseRepository implements Repository {

    public <T> T getService(final Class<T> type) {

        // Uses the subclass's getBaseUrl for every call without an explicit URL.
        return getService(getBaseUrl(), type);
    }

    public <T> T getService(String baseUrl, final Class<T> type) {
        // The cast passes a one-element array holding null, not a null array, as interceptors.
        return getService(baseUrl, type,(Interceptor) null);
    }

    /**
     * 使用指定链接创建Service
     *
     * @param baseUrl 指定链接
     * @param service 服务class对象
     * @return 服务
     */
    public <T> T createService(String baseUrl, final Class<T> service, t.h_2.a factory, Interceptor... interceptors) {

        //获取添加了interceptors的client
        OkHttpClient client = HttpClientProvider.getInstance().getClient(interceptors);
        // A fresh builder is created on every call, so each call yields a new service.
        s_2.b builder = new s_2.b();
        builder.a(baseUrl);
        builder.a(t.x.a.g_2.a());
        builder.a(factory);
        builder.a(client);
        return builder.a().a(service);
    }

    public <T> T getService(String baseUrl, final Class<T> service, Interceptor... interceptors) {
        return createService(baseUrl, service, HttpClientProvider.getInstance().getFactory(), interceptors);
    }

    public abstract String getBaseUrl();

}
