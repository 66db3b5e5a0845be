// Stand-in for Kotlin's kotlin.jvm.internal.DefaultConstructorMarker under its shrunk name (only
// ever passed as null by decompiled Kotlin).
package k.o.c;

public final class f_2 {

    private f_2() {
    }
}
