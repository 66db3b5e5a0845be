package app.http;

import com.nd.framework.core.NDApplication;

import j.a.ZCallAdapterFactory;
import q.v;
import q.y;

/**
 * Builds the OkHttp clients and the call adapter factory the repositories create their services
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
    public y getClient(v... interceptors) {
        y.b builder = new y.b();
        if (NDApplication.instance != null) {
            for (v listener : NDApplication.instance.listeners) {
                builder.b(listener);
            }
        }
        if (interceptors != null) {
            for (v interceptor : interceptors) {
                if (interceptor != null) {
                    builder.b(interceptor);
                }
            }
        }
        return builder.a();
    }

    /**
     * Adapts the services' z (Observable) return types.
     */
    public t.h_2.a getFactory() {
        return ZCallAdapterFactory.create();
    }
}
