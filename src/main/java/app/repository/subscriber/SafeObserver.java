package app.repository.subscriber;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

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

    public Consumer<T> getOnNextConsumer() {
        return t -> {
            try {
                onSafeNext(t);
            } catch (Throwable e) {
                onSafeError(e);
            }
        };
    }

    public Consumer<Throwable> getOnErrorConsumer() {
        return this::onSafeError;
    }

    public Action getCompleteAction() {
        return this::onSafeComplete;
    }
}
