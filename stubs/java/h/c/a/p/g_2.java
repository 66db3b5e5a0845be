// Stand-in for Glide 4's RequestOptions under its shrunk name; wraps the served RequestOptions.
package h.c.a.p;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class g_2 {

    private RequestOptions options;

    public g_2() {
        this(new RequestOptions());
    }

    private g_2(RequestOptions options) {
        this.options = options;
    }

    public RequestOptions options() {
        return options;
    }

    /** bitmapTransform(Transformation) */
    public static g_2 b(Transformation<Bitmap> transformation) {
        return new g_2(RequestOptions.bitmapTransform(transformation));
    }

    /** diskCacheStrategy(DiskCacheStrategy) */
    public g_2 a(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }

    /** format(DecodeFormat) */
    public g_2 a(DecodeFormat format) {
        options = options.format(format);
        return this;
    }

    /** disallowHardwareConfig() */
    public g_2 d() {
        options = options.disallowHardwareConfig();
        return this;
    }
}
