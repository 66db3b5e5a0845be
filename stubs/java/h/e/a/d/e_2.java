// Stand-in for CameraView's FileUtil (library not served): saves a bitmap as JPEG and deletes files.
package h.e.a.d;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class e_2 {
    /** Saves the bitmap as a JPEG in the camera save folder (or the temp folder) and returns its path, or "" on failure. */
    public static String a(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        String dirPath = h.e.a.a.e().saveVideoPath;
        File dir = new File(dirPath != null ? dirPath : System.getProperty("java.io.tmpdir"));
        dir.mkdirs();
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean a(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
