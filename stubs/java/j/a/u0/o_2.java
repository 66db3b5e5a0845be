// Stand-in for RxJava 2's functions.Function under its shrunk name.
package j.a.u0;

public interface o_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
