package app.repository.event;

import j.a.r0.b;
import j.a.u0.a;
import j.a.u0.g_2;

/**
 * Runs on completion and on error of a use-case stream and hands over the stream's Disposable,
 * which is only known once subscribe has returned; it is null while the stream ends synchronously.
 */
public abstract class Disposer implements a, g_2<Throwable> {

    public b disposable;

    public void setDisposable(b disposable) {
        this.disposable = disposable;
    }

    public abstract void onDispose(b disposable);

    @Override
    public void run() {
        onDispose(disposable);
    }

    @Override
    public void accept(Throwable throwable) {
        onDispose(disposable);
    }
}
