// Stand-in for RxJava 2's Disposable under its shrunk name (io.reactivex is served; the shrunk names are not).
package j.a.r0;

import io.reactivex.disposables.Disposable;

public interface b extends Disposable {
}
