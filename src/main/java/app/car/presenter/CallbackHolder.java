/*
 * Lazily created shared holder for one Callback. setCallback replaces any earlier callback, and
 * the raw-typed field drops its result type.
 */
package app.car.presenter;

/**
 * 单例，持有一个全局回调
 */
public class CallbackHolder {

    public static CallbackHolder getInstance() {
        if (instance == null) {
            instance = new CallbackHolder();
        }
        return instance;
    }

    public <T> void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    public static CallbackHolder instance;
    public Callback callback;

    public interface Callback<T> {
        void onResult(T result);
    }
}
