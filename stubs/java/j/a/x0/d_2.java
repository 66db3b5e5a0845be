// Stand-in for RxJava 2's observers.DisposableObserver under its shrunk name; extends the real class.
package j.a.x0;

import io.reactivex.observers.DisposableObserver;
import j.a.g0;
import j.a.r0.b;

public abstract class d_2<T> extends DisposableObserver<T> implements g0<T>, b {
}
