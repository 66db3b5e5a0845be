// Stand-in for Glide 4's Glide under its shrunk name; hands on to the served com.bumptech.glide.Glide.
package h.c.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

public final class c {

    private final Glide glide;

    private c(Glide glide) {
        this.glide = glide;
    }

    /** with(Activity) */
    public static i_2 a(Activity activity) {
        return new i_2(Glide.with(activity));
    }

    /** with(Context) */
    public static i_2 d(Context context) {
        return new i_2(Glide.with(context));
    }

    /** get(Context) */
    public static c a(Context context) {
        return new c(Glide.get(context));
    }

    /** getBitmapPool() */
    public h.c.a.l.k.x.e_2 c() {
        return new h.c.a.l.k.x.e_2(glide.getBitmapPool());
    }
}
