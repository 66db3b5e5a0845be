// Stand-in for Glide 4's Transformation under its shrunk name; a real Transformation whose
// transform/updateDiskCacheKey hand on to the shrunk a(..) methods.
package h.c.a.l;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import h.c.a.l.k.s_2;

public interface i_2<T> extends Transformation<T> {

    /** transform(Context, Resource, int, int) */
    s_2<T> a(Context context, s_2<T> resource, int outWidth, int outHeight);

    /** updateDiskCacheKey(MessageDigest) */
    void a(MessageDigest messageDigest);

    @Override
    default Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return a(context, s_2.wrap(resource), outWidth, outHeight);
    }

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        a(messageDigest);
    }
}
