package app.http;

import com.nd.framework.core.NDApplication;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the OkHttp clients and the converter factory the repositories create their services
 * with.
 */
public class HttpClientProvider {

    private static final HttpClientProvider INSTANCE = new HttpClientProvider();

    public static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    /**
     * A new client with the application's request interceptors (NDApplication.addListener) and the
     * given ones; null entries are skipped.
     */
    public OkHttpClient getClient(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (NDApplication.instance != null) {
            for (Interceptor listener : NDApplication.instance.listeners) {
                builder.addInterceptor(listener);
            }
        }
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        return builder.build();
    }

    /**
     * Reads and writes the services' bodies as JSON with the app's Gson.
     */
    public Converter.Factory getFactory() {
        return GsonConverterFactory.create();
    }
}
