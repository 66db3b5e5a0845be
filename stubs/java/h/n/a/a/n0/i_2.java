// Stand-in for PictureSelector 2.x's PictureFileUtils (the app's 2.x API is not served).
package h.n.a.a.n0;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class i_2 {
    /** Folder for new pictures: the app's external pictures folder, or its cache folder. */
    public static String a(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
