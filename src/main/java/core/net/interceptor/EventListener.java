package core.net.interceptor;

import q.v;

/**
 * Base of the app's OkHttp interceptors; subclasses implement intercept.
 */
public abstract class EventListener implements v {
}
