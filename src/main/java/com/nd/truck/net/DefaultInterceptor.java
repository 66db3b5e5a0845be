/*
 * Copies each outgoing OkHttp request and sets its Authorization header to the token currently
 * held by the ApiRetrofit singleton, then passes the copy on down the chain.
 */
package com.nd.truck.net;

import com.nd.truck.data.network.api.ApiRetrofit;

import java.io.IOException;
import java.util.List;

import core.net.interceptor.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @class DefaultInterceptor
 * @description 为请求添加 Authorization 头的拦截器
 */
public class DefaultInterceptor extends EventListener {

    public double mileTotal;
    public double mileAvg;
    public List<Double> dailyMile;
    public List<List<Double>> ratio;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        newBuilder.headers(request.headers());
        // header() replaces any Authorization value the caller set. The token is read again on
        // every request, so a changed token applies from the next call on.
        newBuilder.header("Authorization", ApiRetrofit.getInstance().token);
        return chain.proceed(newBuilder.build());
    }
}
