/*
 * Adds up and empties the internal cache directory, and also the external one when external
 * storage is mounted. folderSize and deleteContents walk the directory trees recursively, and
 * formatSize turns the byte total into text.
 */
package app.main.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheManager {

    /**
     * Total cache size as text, e.g. "1.5MB".
     */
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // The external cache is counted only while storage is mounted, which matches what
        // clearCache deletes.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    public static long folderSize(File file) {
        // A null or missing directory counts as zero, so an unavailable external cache adds
        // nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as zero.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    public static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because a directory can only be deleted once it is
                // empty; dir itself is kept.
                deleteContents(child);
            }
            child.delete();
        }
    }

    public static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Anything under 1024 bytes shows as 0K. For example, 1536 bytes gives 1.5K and 1572864
        // bytes gives 1.5MB.
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.getDefault(), "%.1fK", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.getDefault(), "%.1fMB", mb);
        }
        return String.format(Locale.getDefault(), "%.1fGB", gb);
    }
}
