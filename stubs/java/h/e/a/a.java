// Stand-in for CameraView's CameraInterface (library not served; needs a device camera): keeps the
// settings the app gives it; the device's camera is the picture in frame, which whoever runs the
// app (a test, the start command) puts there, and there is no camera while it is null.
package h.e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import h.e.a.b.c;

public class a {
    private static final a INSTANCE = new a();

    public String saveVideoPath;
    public int mediaQuality;
    public c errorListener;
    /** What the device's camera sees now; null when the device has no camera. */
    public static volatile Bitmap frame;

    /** Camera opened callback. */
    public interface d_2 {
        void a();
    }

    /** Focus finished callback. */
    public interface f_2 {
        void a();
    }

    public static a e() {
        return INSTANCE;
    }

    public void b(String path) {
        saveVideoPath = path;
    }

    public void b(int quality) {
        mediaQuality = quality;
    }

    public void a(c listener) {
        errorListener = listener;
    }

    /** Opens the camera: the callback runs when the device has one, else the error listener hears of it. */
    public void a(d_2 callback) {
        if (frame != null) {
            callback.a();
        } else if (errorListener != null) {
            errorListener.d();
        }
    }

    /** Takes a picture: a copy of the camera's frame, or null (and the error listener told) without a camera. */
    public Bitmap takePicture() {
        Bitmap seen = frame;
        if (seen == null) {
            if (errorListener != null) {
                errorListener.d();
            }
            return null;
        }
        return seen.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Would start the preview on the holder. */
    public void a(SurfaceHolder holder, float screenProp) {
    }

    /** Would stop the preview and release the camera. */
    public void a() {
    }

    /** Would enable or disable the sensor rotation. */
    public void a(boolean enable) {
    }

    /** Would register the orientation sensor. */
    public void a(Context context) {
    }

    /** Would unregister the orientation sensor. */
    public void b(Context context) {
    }
}
