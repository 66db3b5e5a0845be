// Stand-in for RxJava 2's Observer under its shrunk name (io.reactivex is served; the shrunk names are not).
package j.a;

import io.reactivex.Observer;

public interface g0<T> extends Observer<T> {
}
