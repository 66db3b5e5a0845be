// Stand-in for Glide 4's RequestManager under a shrunk name; wraps the served RequestManager.
package h.c.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class i_2 {

    private final RequestManager manager;

    i_2(RequestManager manager) {
        this.manager = manager;
    }

    /** load(String) */
    public f_2<Drawable> a(String url) {
        return new f_2<>(manager.load(url));
    }

    /** load(Integer) */
    public f_2<Drawable> a(Integer resourceId) {
        return new f_2<>(manager.load(resourceId));
    }

    /** clear(View) */
    public void a(View view) {
        manager.clear(view);
    }

    /** asBitmap() */
    public f_2<Bitmap> b() {
        return new f_2<>(manager.asBitmap());
    }

    /** asGif() */
    public f_2<GifDrawable> d() {
        return new f_2<>(manager.asGif());
    }
}
