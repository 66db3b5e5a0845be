package com.nd.truck.net;

import com.nd.truck.data.network.api.ApiRetrofit;

import java.util.List;

import core.net.interceptor.EventListener;
import q.a0;
import q.c0;
import q.v;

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
    public c0 intercept(v.a chain) {
        a0 request = chain.request();
        a0.a newBuilder = request.g();
        newBuilder.a(request.d());
        // The token is read from ApiRetrofit on every request, so a changed token applies to the
        // next call.
        newBuilder.a("Authorization", ApiRetrofit.getInstance().token);
        return chain.a(newBuilder.a());
    }
}
