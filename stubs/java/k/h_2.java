// Stand-in for Kotlin's kotlin.Unit under its shrunk name; decompiled Kotlin uses it only as the
// result type argument of the k.o.b function types.
package k;

public final class h_2 {

    private h_2() {
    }
}
