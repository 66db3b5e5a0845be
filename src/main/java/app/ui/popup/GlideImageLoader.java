/*
 * Loads images into ImageViews through Glide, with one method per display style and a lazily
 * created shared instance from getInstance. Method a decodes the URL as an animated GIF, c loads
 * it with Glide's defaults, d loads a 200x200 center-cropped image with full disk caching and a
 * placeholder, and b loads a small center-cropped bitmap and shows it as a drawable with rounded
 * corners.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.truck.R;

public class GlideImageLoader implements h.n.a.a.g0.a {
    public static GlideImageLoader instance;

    /**
     * Creates the instance on the first call; the second null test, made under the class lock,
     * stops a thread that was waiting on the lock from building another instance.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void a(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void d(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the fetched data and the resized 200x200 result on
        // disk, so a later load of the same URL at the same size can skip the network and the
        // resize.
        Glide.with(context).load(url).override(200, 200).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

    @Override
    public void c(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void b(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView) {
        // The 0.5 size multiplier scales the 180x180 override, so the bitmap is requested at about
        // 90x90. The custom target wraps each delivered bitmap in a drawable with 8-pixel rounded
        // corners instead of setting it directly.
        Glide.with(context).asBitmap().override(180, 180).centerCrop().sizeMultiplier(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.picture_icon_placeholder).load(url).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                roundedDrawable.setCornerRadius(8.0f);
                imageView.setImageDrawable(roundedDrawable);
            }
        });
    }
}
