// Stand-in for Glide 4's RequestBuilder under its shrunk name; wraps the served RequestBuilder.
package h.c.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import android.graphics.Bitmap;

public final class f_2<T> {

    private RequestBuilder<T> builder;

    f_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** load(String) */
    public f_2<T> a(String url) {
        builder = builder.load(url);
        return this;
    }

    /** load(Integer) */
    public f_2<T> a(Integer resourceId) {
        builder = builder.load(resourceId);
        return this;
    }

    /** error(int) */
    public f_2<T> a(int resourceId) {
        builder = builder.error(resourceId);
        return this;
    }

    /** error(Drawable) */
    public f_2<T> a(Drawable drawable) {
        builder = builder.error(drawable);
        return this;
    }

    /** fallback(int) */
    public f_2<T> b(int resourceId) {
        builder = builder.fallback(resourceId);
        return this;
    }

    /** placeholder(int) */
    public f_2<T> d(int resourceId) {
        builder = builder.placeholder(resourceId);
        return this;
    }

    /** diskCacheStrategy(DiskCacheStrategy) */
    public f_2<T> a(DiskCacheStrategy strategy) {
        builder = builder.diskCacheStrategy(strategy);
        return this;
    }

    /** centerCrop() */
    public f_2<T> b() {
        builder = builder.centerCrop();
        return this;
    }

    /** override(int, int) */
    public f_2<T> a(int width, int height) {
        builder = builder.override(width, height);
        return this;
    }

    /** sizeMultiplier(float) */
    public f_2<T> a(float multiplier) {
        builder = builder.sizeMultiplier(multiplier);
        return this;
    }

    /** transform(Transformation) */
    public f_2<T> a(Transformation<Bitmap> transformation) {
        builder = builder.transform(transformation);
        return this;
    }

    /** transform(Transformation...) */
    @SafeVarargs
    public final f_2<T> a(Transformation<Bitmap>... transformations) {
        builder = builder.transform(transformations);
        return this;
    }

    /** apply(RequestOptions) */
    public f_2<T> a(h.c.a.p.g_2 options) {
        builder = builder.apply(options.options());
        return this;
    }

    /** into(ImageView) */
    public ViewTarget<ImageView, T> a(ImageView view) {
        return builder.into(view);
    }

    /** into(Target) */
    public <Y extends Target<T>> Y a(Y target) {
        return builder.into(target);
    }

    /** submit(int, int) */
    public FutureTarget<T> c(int width, int height) {
        return builder.submit(width, height);
    }
}
