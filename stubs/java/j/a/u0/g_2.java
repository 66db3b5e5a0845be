// Stand-in for RxJava 2's functions.Consumer under its shrunk name.
package j.a.u0;

import io.reactivex.functions.Consumer;

public interface g_2<T> extends Consumer<T> {
}
