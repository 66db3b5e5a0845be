// Stand-in for RxJava 2's ObservableSource under its shrunk name (io.reactivex is served; the shrunk names are not).
package j.a;

import io.reactivex.ObservableSource;

public interface e0<T> extends ObservableSource<T> {
}
