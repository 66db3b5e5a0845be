// Stand-in for CameraView's JCameraListener (library not served).
package h.e.a.b;

import android.graphics.Bitmap;

public interface d_2 {
    void a(Bitmap bitmap);

    void a(String url, Bitmap firstFrame);
}
