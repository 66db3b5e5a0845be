package core.net.interceptor;

import okhttp3.Interceptor;

/**
 * Base of the app's OkHttp interceptors; subclasses implement intercept.
 */
public abstract class EventListener implements Interceptor {
}
