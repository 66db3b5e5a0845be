package com.nd.truck.data.network.api;

import app.http.HttpClientProvider;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the ApiServer service and the login token that DefaultInterceptor sends as the
 * Authorization header of every call.
 */
public class ApiRetrofit {

    public static final String BASE_URL = "https://service.example/";

    private static final ApiRetrofit INSTANCE = new ApiRetrofit();

    public String token = "";

    private final ApiServer apiService;

    private ApiRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl(BASE_URL))
                .client(HttpClientProvider.getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiServer.class);
    }

    public static ApiRetrofit getInstance() {
        return INSTANCE;
    }

    /**
     * The server address: the system property truck.api.base when set, otherwise the given one.
     */
    public static String baseUrl(String defaultUrl) {
        String url = System.getProperty("truck.api.base");
        return url == null || url.isEmpty() ? defaultUrl : url;
    }

    public ApiServer getApiService() {
        return apiService;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
