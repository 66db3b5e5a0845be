// Stand-in for Glide 4's Util under its shrunk name; hands on to the served com.bumptech.glide.util.Util.
package h.c.a.r;

import com.bumptech.glide.util.Util;

public final class j_2 {

    private j_2() {
    }

    /** hashCode(int, int) */
    public static int a(int value, int accumulator) {
        return Util.hashCode(value, accumulator);
    }

    /** hashCode(float) */
    public static int a(float value) {
        return Util.hashCode(value);
    }
}
