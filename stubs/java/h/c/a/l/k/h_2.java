// Stand-in for Glide 4's DiskCacheStrategy constants under their shrunk names.
package h.c.a.l.k;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class h_2 {

    private h_2() {
    }

    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;

    public static final DiskCacheStrategy c = DiskCacheStrategy.DATA;

    public static final DiskCacheStrategy d = DiskCacheStrategy.RESOURCE;
}
