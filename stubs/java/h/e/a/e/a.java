// Stand-in for CameraView's view interface that the camera state machine reports to (library not
// served).
package h.e.a.e;

import android.graphics.Bitmap;

public interface a {
    void a(int type);

    void b(int type);

    void a(Bitmap bitmap, boolean isVertical);

    void a(Bitmap firstFrame, String url);

    boolean a(float x, float y);
}
