// Stand-in for Glide 4's LruResourceCache under its shrunk name; the served class itself.
package h.c.a.l.k.y;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

public final class g_2 extends LruResourceCache {

    public g_2(long size) {
        super(size);
    }
}
