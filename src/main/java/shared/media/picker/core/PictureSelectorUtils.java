package shared.media.picker.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.nd.commonlibrary.utils.FileUtils;
import com.nd.truck.AppContext;

/**
 * Picks one image from the gallery. The result comes back to the activity or fragment that
 * started it, and obtainPathResult turns the result into a file path.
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
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The picked image's file path, or null when the result holds none.
     */
    public static String obtainPathResult(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return FileUtils.getPath(AppContext.getInstance(), uri);
    }
}
