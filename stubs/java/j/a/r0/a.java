// Stand-in for RxJava 2's CompositeDisposable under its shrunk name; hands on to the real (final) class.
package j.a.r0;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class a implements b {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add(Disposable) */
    public boolean b(Disposable d) {
        return disposables.add(d);
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
