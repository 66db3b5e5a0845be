// Stand-in for CameraView's CameraMachine (library not served; needs a device camera): takes the
// camera's frame as the picture and records nothing; a focus request shows the indicator and ends at once.
package h.e.a.c;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import h.e.a.a;

public class c {
    private final Context context;
    private final h.e.a.e.a view;
    private final a.d_2 openCallback;
    public String flashMode;

    public c(Context context, h.e.a.e.a view, a.d_2 openCallback) {
        this.context = context;
        this.view = view;
        this.openCallback = openCallback;
    }

    /** Takes a picture and hands it to the view, upright. */
    public void b() {
        android.graphics.Bitmap picture = a.e().takePicture();
        if (picture != null) {
            view.a(picture, true);
        }
    }

    /** Would start recording onto the surface. */
    public void a(Surface surface, float screenProp) {
    }

    /** Would stop recording. */
    public void a(boolean isShort, long time) {
    }

    /** Would start the preview. */
    public void a(SurfaceHolder holder, float screenProp) {
    }

    /** Would switch between the front and back camera. */
    public void b(SurfaceHolder holder, float screenProp) {
    }

    /** Would zoom. */
    public void a(float zoom, int type) {
    }

    public void a(float x, float y, a.f_2 callback) {
        if (view.a(x, y)) {
            callback.a();
        }
    }

    public void a(String flashMode) {
        this.flashMode = flashMode;
    }
}
