package app.ui.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import h.c.a.c;
import h.c.a.l.k.h_2;
import h.c.a.p.j.b;

/**
 * Image loader with one lazily created shared instance.
 */
public class GlideImageLoader implements h.n.a.a.g0.a {
    public static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                // The second null check runs under the class lock, so a thread that waited for the
                // lock does not create another instance.
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void a(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        c.d(context).d().a(url).a(imageView);
    }

    @Override
    public void d(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        c.d(context).a(url).a(200, 200).b().a(h_2.a).d(2131231288).a(imageView);
    }

    @Override
    public void c(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        c.d(context).a(url).a(imageView);
    }

    @Override
    public void b(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView) {
        // The loaded Bitmap is wrapped in a RoundedBitmapDrawable with an 8 pixel corner radius
        // before it is set on the view.
        c.d(context).b().a(180, 180).b().a(0.5f).a(h_2.a).d(2131231279).a(url).a(new b(imageView) {
            @Override
            public void c(Bitmap resource) {
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                roundedDrawable.setCornerRadius(8.0f);
                imageView.setImageDrawable(roundedDrawable);
            }
        });
    }
}
