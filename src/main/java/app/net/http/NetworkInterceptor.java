package app.net.http;

import q.c0;
import q.v;

/**
 * Receives a response with its chain and returns the response to use.
 */
public interface NetworkInterceptor {

    c0 intercept(String request, v.a chain, c0 response);

    /**
     * Interface fields are implicitly static final, so initialize runs once, when this interface
     * is initialized, and always yields true.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        new NetworkInterceptor() {
            @Override
            public c0 intercept(String request, v.a chain, c0 response) { return response; }};
        return true;
    }
}
