package app.net.http;

import okhttp3.Response;
import okhttp3.Interceptor;

/**
 * Receives a response with its chain and returns the response to use.
 */
public interface NetworkInterceptor {

    Response intercept(String request, Interceptor.Chain chain, Response response);

    /**
     * Interface fields are implicitly static final, so initialize runs once, when this interface
     * is initialized, and always yields true.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        new NetworkInterceptor() {
            @Override
            public Response intercept(String request, Interceptor.Chain chain, Response response) { return response; }};
        return true;
    }
}
