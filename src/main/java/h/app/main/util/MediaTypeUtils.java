/*
 * mimeType takes the text after the last dot, lower-cases it and asks Android's MimeTypeMap for
 * its type. isImage and isVideo only test that type's prefix, so "CLIP.MP4" becomes "mp4" and
 * counts as video.
 */
package h.app.main.util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Tells images and videos apart by the file extension of a path.
 */
public class MediaTypeUtils {

    public static String mimeType(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        // With no dot, or a dot as the last character as in "photo.", there is no extension, so
        // the result is null and both checks give false.
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static boolean isImage(String path) {
        String mime = mimeType(path);
        return mime != null && mime.startsWith("image/");
    }

    public static boolean isVideo(String path) {
        String mime = mimeType(path);
        return mime != null && mime.startsWith("video/");
    }
}
