// Stand-in for RxJava 2's functions.Function under a half-shrunk name; the same type as o_2.
package j.a.u0;

public interface Function<T, R> extends o_2<T, R> {
}
