package app.repository.event;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Runs on completion and on error of a use-case stream and hands over the stream's Disposable,
 * which is only known once subscribe has returned; it is null while the stream ends synchronously.
 */
public abstract class Disposer implements Action, Consumer<Throwable> {

    public Disposable disposable;

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public abstract void onDispose(Disposable disposable);

    @Override
    public void run() {
        onDispose(disposable);
    }

    @Override
    public void accept(Throwable throwable) {
        onDispose(disposable);
    }
}
