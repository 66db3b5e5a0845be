// Stand-in for Glide 4's CenterCrop under its shrunk name; the served class, also typed as the
// shrunk Transformation h.c.a.l.i_2.
package h.c.a.l.m.d;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

import h.c.a.l.k.s_2;

public final class i_2 extends CenterCrop implements h.c.a.l.i_2<Bitmap> {

    @Override
    public s_2<Bitmap> a(Context context, s_2<Bitmap> resource, int outWidth, int outHeight) {
        return s_2.wrap(transform(context, resource, outWidth, outHeight));
    }

    @Override
    public void a(MessageDigest messageDigest) {
        updateDiskCacheKey(messageDigest);
    }
}
