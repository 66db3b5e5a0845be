// Stand-in for Glide 4's BitmapImageViewTarget under its shrunk name; the served class, whose
// setResource hands on to the shrunk c(Bitmap).
package h.c.a.p.j;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class b extends BitmapImageViewTarget {

    public b(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        c(resource);
    }

    /** setResource(Bitmap) */
    protected void c(Bitmap resource) {
        super.setResource(resource);
    }
}
