package app.repository.subscriber;

import j.a.u0.a;
import j.a.u0.g_2;

/**
 * Receives the results of one use-case execution. An exception thrown by onSafeNext is handed to
 * onSafeError instead of breaking the stream.
 */
public abstract class SafeObserver<T> {

    public void onSafeNext(T t) {
    }

    public void onSafeError(Throwable e) {
    }

    public void onSafeComplete() {
    }

    public g_2<T> getOnNextConsumer() {
        return t -> {
            try {
                onSafeNext(t);
            } catch (Throwable e) {
                onSafeError(e);
            }
        };
    }

    public g_2<Throwable> getOnErrorConsumer() {
        return this::onSafeError;
    }

    public a getCompleteAction() {
        return this::onSafeComplete;
    }
}
