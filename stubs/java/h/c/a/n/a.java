// Stand-in for Glide 4's AppGlideModule under its shrunk name; a real AppGlideModule whose
// applyOptions hands on to the shrunk a(Context, d_2).
package h.c.a.n;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

import h.c.a.d_2;

public abstract class a extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        a(context, new d_2(builder));
    }

    /** applyOptions(Context, GlideBuilder) */
    public void a(Context context, d_2 builder) {
    }
}
