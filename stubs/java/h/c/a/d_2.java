// Stand-in for Glide 4's GlideBuilder under its shrunk name; wraps the served GlideBuilder.
package h.c.a;

import com.bumptech.glide.GlideBuilder;

public final class d_2 {

    private final GlideBuilder builder;

    public d_2(GlideBuilder builder) {
        this.builder = builder;
    }

    /** setMemoryCache(MemoryCache) */
    public d_2 a(h.c.a.l.k.y.g_2 memoryCache) {
        builder.setMemoryCache(memoryCache);
        return this;
    }

    /** setDefaultRequestOptions(RequestOptions) */
    public d_2 a(h.c.a.p.g_2 options) {
        builder.setDefaultRequestOptions(options.options());
        return this;
    }
}
