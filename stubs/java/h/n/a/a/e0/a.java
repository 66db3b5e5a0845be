// Stand-in for PictureSelector 2.x's PictureMimeType (the app's 2.x API is not served): media kinds and MIME helpers.
package h.n.a.a.e0;

import android.content.Context;
import android.net.Uri;

public class a {
    /** All media. */
    public static int a() {
        return 0;
    }

    /** Images only. */
    public static int c() {
        return 1;
    }

    /** Videos only. */
    public static int d() {
        return 2;
    }

    /** Kind of a MIME type: 2 video, 3 audio, else 1 image. */
    public static int g(String mimeType) {
        if (mimeType != null) {
            if (mimeType.startsWith("video")) {
                return 2;
            }
            if (mimeType.startsWith("audio")) {
                return 3;
            }
        }
        return 1;
    }

    /** Whether the path is a content URI. */
    public static boolean i(String path) {
        return path != null && path.startsWith("content://");
    }

    /** MIME type of a content URI, "image/jpeg" when unknown. */
    public static String a(Context context, Uri uri) {
        String type = uri == null ? null : context.getContentResolver().getType(uri);
        return type == null ? "image/jpeg" : type;
    }

    /** File suffix for a MIME type, e.g. "image/png" gives ".png". */
    public static String e(String mimeType) {
        int slash = mimeType == null ? -1 : mimeType.lastIndexOf('/');
        if (slash < 0 || slash == mimeType.length() - 1) {
            return ".png";
        }
        String sub = mimeType.substring(slash + 1);
        return "." + ("jpeg".equals(sub) ? "jpg" : sub);
    }

    /** File suffix of a path, ".png" when it has none. */
    public static String f(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return ".png";
        }
        return path.substring(dot);
    }
}
