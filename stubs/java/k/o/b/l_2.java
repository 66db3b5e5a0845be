// Stand-in for Kotlin's kotlin.jvm.functions.Function1 under its shrunk name (used from decompiled
// Kotlin with R = k.h_2, Unit, so invoke returns nothing and Kotlin lambdas convert to it).
package k.o.b;

public interface l_2<P1, R> {

    void invoke(P1 p1);
}
