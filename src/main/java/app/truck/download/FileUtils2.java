/*
 * File helpers used by the downloader and for saving images. saveResponseBody copies a response
 * stream to a given path and deletes the file if copying fails. saveBitmap writes a PNG under the
 * app's external NDCache folder with a generated name and can also publish it to the media store.
 * The remaining methods check or create files and directories and take extensions from names.
 */
package app.truck.download;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.nd.commonlibrary.utils.StringUtils;
import com.nd.truck.AppContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Random;

import okhttp3.ResponseBody;

public class FileUtils2 {
    /**
     * Null, empty and all-whitespace strings count as blank, with whitespace as
     * Character.isWhitespace defines it.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        } else {
            int i = 0;

            for (int length = str.length(); i < length; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    public static File createFile(String filePath, String fileName) {
        File directory = new File(filePath);
        if (!directory.exists()) {
            // mkdir creates only the last directory. If a parent is missing, mkdir fails,
            // createNewFile then throws, and null is returned.
            directory.mkdir();
        }

        File file = new File(filePath, fileName);
        if (!file.exists()) {
            try {
                // An existing file is returned as it is, without being emptied; null comes back
                // only when creation throws.
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
                return null;
            }
        }

        return file;
    }

    public static File saveResponseBody(String path, ResponseBody body) {
        // A null path returns null before the body is touched.
        if (path == null) {
            return null;
        }
        File file = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            long total = body.contentLength();
            byte[] data = new byte[4096];
            int count;
            input = body.byteStream();
            // FileOutputStream truncates the file, so anything already at path is overwritten.
            output = new FileOutputStream(file);
            // Copies in 4096-byte chunks until read returns -1. When the body is a
            // ProgressResponseBody, byteStream reads through its counting source, so each chunk
            // also reports progress.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            output.flush();

            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether the copy succeeded or threw; a failure to close
            // is only logged.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached after an exception. The possibly partly written file is deleted, so no later
        // download takes it for a finished one, and null is returned.
        if (file != null) {
            file.delete();
        }
        return null;
    }

    public static String getCacheDirectory() {
        // The folder is NDCache under the app's external files directory; createFile makes it when
        // it is missing.
        String cacheDir = AppContext.getInstance().getExternalFilesDir(null) + "/NDCache";
        return cacheDir;
    }

    public static String saveBitmap(Bitmap bitmap, boolean isReturnUri) {
        // Only ".png" is taken from "1.png"; generateFileName forms the rest of the name.
        String fileName = generateFileName("1.png");
        // If createFile returns null, the FileOutputStream constructor below throws
        // NullPointerException, which none of these catch blocks handles.
        File file = createFile(getCacheDirectory(), fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // When compress fails, null is returned; the finally block still closes the stream,
            // and the file created above is left in place.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                return null;
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // With isReturnUri true, the image is also inserted into the system MediaStore and a scan
        // broadcast is sent for the file. The return value is still the file path, not a URI.
        if (isReturnUri) {
            try {
                MediaStore.Images.Media.insertImage(AppContext.getInstance().getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            AppContext.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }

        return file.getAbsolutePath();
    }

    public static boolean fileExists(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        return file.exists();
    }

    public static boolean ensureDirectory(final File directory) {
        // True when the path already is a directory or mkdirs creates it; false for null, an
        // existing non-directory file, or a failed mkdirs.
        return (directory != null)
                && (directory.exists() ? directory.isDirectory() : directory
                .mkdirs());
    }

    public static boolean ensureDirectoryPath(final String directoryPath) {
        return ensureDirectory(toFile(directoryPath));
    }

    public static File toFile(final String filePath) {
        // Blank paths, as isBlank defines them, give null, which ensureDirectory then turns into
        // false.
        return isBlank(filePath) ? null : new File(filePath);
    }

    // ///////////////////////////////////////////////////////////////////////////
    // ////////// The following codes mainly focus on extension name. //
    // ///////////////////////////////////////////////////////////////////////////
    public static String getFileExtension(final String fileName) {
        // Example: "a.tar.gz" gives ".gz". A name with no dot returns the whole name after a dot,
        // so "readme" gives ".readme".
        final String[] split = fileName.split("\\.");
        return "." + split[split.length - 1];
    }

    public static String generateFileName(final String fileName) {
        // The time and the random number are added as numbers before the text is joined. Example:
        // time 1000 and random 5 give "1005" plus the extension, not "10005". The random part is
        // below 999.
        return new Date().getTime() + new Random().nextInt(999)
                + FileUtils2.getFileExtension(fileName);
    }

}
