// Stand-in for RxJava 2's ObservableTransformer under its shrunk name; works on the z wrapper.
package j.a;

public interface f0<Upstream, Downstream> {

    e0<Downstream> apply(z<Upstream> upstream);
}
