/*
 * Base for repositories that build Retrofit service proxies. The getService overloads fill in
 * defaults (the subclass's getBaseUrl, no interceptors, the provider's converter factory) and all
 * of them end in createService. That method pairs an OkHttpClient from HttpClientProvider with an
 * RxJava2 call adapter.
 */
package app.repository.base;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.http.HttpClientProvider;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 所有Repository的基类
 */
public abstract class BaseRepository implements Repository {

    public <T> T getService(final Class<T> type) {

        return getService(getBaseUrl(), type);
    }

    public <T> T getService(String baseUrl, final Class<T> type) {
        // The cast selects the varargs overload, so the single null arrives as an array holding
        // one null element.
        return getService(baseUrl, type,(Interceptor) null);
    }

    /**
     * 使用指定链接创建Service
     *
     * @param baseUrl 指定链接
     * @param service 服务class对象
     * @return 服务
     */
    public <T> T createService(String baseUrl, final Class<T> service, Converter.Factory factory, Interceptor... interceptors) {

        //获取添加了interceptors的client
        OkHttpClient client = HttpClientProvider.getInstance().getClient(interceptors);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(factory);
        builder.client(client);
        // Each call builds a new Retrofit instance, so services are not cached here.
        return builder.build().create(service);
    }

    public <T> T getService(String baseUrl, final Class<T> service, Interceptor... interceptors) {
        return createService(baseUrl, service, HttpClientProvider.getInstance().getFactory(), interceptors);
    }

    public abstract String getBaseUrl();

}
