// Stand-in for Glide 4's BitmapResource under its shrunk name; hands on to the served BitmapResource.
package h.c.a.l.m.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import h.c.a.l.k.s_2;

public final class e_2 {

    private e_2() {
    }

    /** obtain(Bitmap, BitmapPool) */
    public static s_2<Bitmap> a(Bitmap bitmap, h.c.a.l.k.x.e_2 pool) {
        return s_2.wrap(BitmapResource.obtain(bitmap, pool.pool()));
    }
}
