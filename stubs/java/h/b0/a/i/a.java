// Stand-in for uCrop (served only inside a newer PictureSelector whose API differs from the app's): BitmapCropCallback.
package h.b0.a.i;

import android.net.Uri;

public interface a {
    void a(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void a(Throwable t);
}
