// Stand-in for IDCardCamera (library not served; its capture screen needs a device camera): opens no
// camera, and reads the image path from a result intent.
package h.a0.a.a;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class c {
    public static final String IMAGE_PATH = "image_path";

    private final WeakReference<Activity> activity;

    private c(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static c a(Activity activity) {
        return new c(activity);
    }

    /** Would open the ID-card camera of the given type; there is no camera here, so nothing starts. */
    public void a(int type) {
    }

    public void b(int type) {
        a(type);
    }

    /** The captured image path from a result intent, or null. */
    public static String a(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
