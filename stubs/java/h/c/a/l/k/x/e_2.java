// Stand-in for Glide 4's BitmapPool under its shrunk name; wraps the served BitmapPool.
package h.c.a.l.k.x;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class e_2 {

    private final BitmapPool pool;

    public e_2(BitmapPool pool) {
        this.pool = pool;
    }

    public BitmapPool pool() {
        return pool;
    }

    /** get(int, int, Config) */
    public Bitmap a(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }
}
