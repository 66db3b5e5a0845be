// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics under a half-shrunk name; the same as k.o.c.h_2.
package k.o.c;

public final class Intrinsics extends h_2 {

    private Intrinsics() {
    }
}
