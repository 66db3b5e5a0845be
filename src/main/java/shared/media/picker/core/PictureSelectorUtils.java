package shared.media.picker.core;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Takes one picture with the ID-card camera. The result (code 17) comes back to the activity or
 * fragment that started it, and obtainPathResult turns the result into a file path.
 */
public class PictureSelectorUtils {

    public final Activity activity;
    public final Fragment fragment;

    public PictureSelectorUtils(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelectorUtils with(Activity activity) {
        return new PictureSelectorUtils(activity, null);
    }

    public static PictureSelectorUtils with(Fragment fragment) {
        return new PictureSelectorUtils(null, fragment);
    }

    public void selectImage(int requestCode) {
        (fragment != null ? h.a0.a.a.c.a(fragment) : h.a0.a.a.c.a(activity)).a(requestCode);
    }

    /**
     * The taken picture's file path, or null when the result holds none.
     */
    public static String obtainPathResult(Intent data) {
        return h.a0.a.a.c.a(data);
    }
}
