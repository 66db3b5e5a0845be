// Stand-in for CameraView's CameraInterface (library not served; needs a device camera): keeps the
// settings the app gives it and opens no camera.
package h.e.a;

import android.content.Context;
import android.view.SurfaceHolder;

import h.e.a.b.c;

public class a {
    private static final a INSTANCE = new a();

    public String saveVideoPath;
    public int mediaQuality;
    public c errorListener;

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

    /** Would open the camera; there is none, so the callback is not called. */
    public void a(d_2 callback) {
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
