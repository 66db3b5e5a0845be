// Stand-in for PictureSelector 2.x's ImageEngine (the app's 2.x API is not served).
package h.n.a.a.g0;

import android.content.Context;
import android.widget.ImageView;

public interface a {
    /** Load a GIF. */
    void a(Context context, String url, ImageView imageView);

    /** Load a folder cover. */
    void b(Context context, String url, ImageView imageView);

    /** Load a full image. */
    void c(Context context, String url, ImageView imageView);

    /** Load a grid thumbnail. */
    void d(Context context, String url, ImageView imageView);
}
