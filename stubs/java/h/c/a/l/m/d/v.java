// Stand-in for Glide 4's RoundedCorners under its shrunk name (the served class is final): rounds
// through the served TransformationUtils, also typed as the shrunk Transformation h.c.a.l.i_2.
package h.c.a.l.m.d;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import h.c.a.l.k.s_2;

public final class v extends BitmapTransformation implements h.c.a.l.i_2<Bitmap> {

    private static final byte[] ID_BYTES = v.class.getName().getBytes(Charset.forName("UTF-8"));

    private final int roundingRadius;

    public v(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public s_2<Bitmap> a(Context context, s_2<Bitmap> resource, int outWidth, int outHeight) {
        return s_2.wrap(transform(context, resource, outWidth, outHeight));
    }

    @Override
    public void a(MessageDigest messageDigest) {
        updateDiskCacheKey(messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof v && ((v) o).roundingRadius == roundingRadius;
    }

    @Override
    public int hashCode() {
        return v.class.getName().hashCode() * 31 + roundingRadius;
    }
}
