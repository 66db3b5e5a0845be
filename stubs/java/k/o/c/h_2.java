// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics under its shrunk name (called from decompiled
// Kotlin); hands on to the served Intrinsics.
package k.o.c;

import kotlin.jvm.internal.Intrinsics;

public class h_2 {

    protected h_2() {
    }

    /** areEqual(Object, Object) */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNullExpressionValue(Object, String) */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter(Object, String) */
    public static void c(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** throwUninitializedPropertyAccessException(String) */
    public static void e(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
