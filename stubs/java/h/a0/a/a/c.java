// Stand-in for IDCardCamera (library not served; its capture screen needs a device camera): opens
// the capture screen stand-in (CaptureActivity), and reads the image path from its result intent.
package h.a0.a.a;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class c {
    public static final String IMAGE_PATH = "image_path";
    /** The result code of a picture taken on the capture screen. */
    public static final int RESULT_CODE = 17;

    private final WeakReference<Activity> activity;
    private final Fragment fragment;

    private c(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = fragment;
    }

    public static c a(Activity activity) {
        return new c(activity, null);
    }

    /** The capture screen's result goes to the fragment. */
    public static c a(Fragment fragment) {
        return new c(fragment.getActivity(), fragment);
    }

    /** Opens the capture screen; its result comes back with the type as the request code. */
    public void a(int type) {
        Intent capture = new Intent(activity.get(), CaptureActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(capture, type);
        } else {
            activity.get().startActivityForResult(capture, type);
        }
    }

    public void b(int type) {
        a(type);
    }

    /** The captured image path from a result intent, or null. */
    public static String a(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
