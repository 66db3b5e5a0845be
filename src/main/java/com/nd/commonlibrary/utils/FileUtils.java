/*
 * Builds names and folders for photo files and resolves file and content URIs to file system
 * paths. getPath picks a branch by URI scheme and, for document URIs, by provider authority. The
 * downloads, media and plain content branches all end in getDataColumn, which asks the content
 * resolver for the data column of the first row. PATH works out the pictures folder once, when
 * PATH is first loaded, through NDApplication.instance, so that application must already have been
 * created before PATH is used.
 */
package com.nd.commonlibrary.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.nd.framework.core.NDApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.truck.download.FileUtils2;

/**
 * Files of the app: photo names and folders, and file paths behind content URIs.
 */
public class FileUtils {

    public static File createFile(String dir, String fileName) {
        return FileUtils2.createFile(dir, fileName);
    }

    /**
     * A name made of the current time, e.g. "IMG_20240101_120000".
     */
    public static String getPhotoFileName() {
        // A new formatter is built on each call, so no SimpleDateFormat is shared across threads;
        // names have one-second resolution, so two calls within the same second give the same
        // name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * File system path of a file or content URI, or null when the provider does not expose one.
     */
    public static String getPath(Context context, Uri uri) {
        // A null URI yields null instead of failing in the scheme checks below.
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // The document id is read according to the provider authority below, and any unknown
        // authority gives null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // External storage ids look like primary:DCIM/a.jpg, giving <external
                // storage>/DCIM/a.jpg; any other volume, or an id with nothing after the colon,
                // gives null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // Some download ids hold the raw path behind a raw: prefix, so dropping those four
                // characters gives the path directly.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // Otherwise the id must be a number, looked up as a row of the public downloads
                // table; a non-numeric id makes parseLong throw, and null is returned.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                // Media ids look like image:42; the type picks the MediaStore table and the number
                // is matched against _id, so image:42 queries row 42 of the images table.
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        // Content URIs that are not document URIs are queried directly for their data column; any
        // other scheme gives null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Projects only the DATA column and returns it from the first row; a null or empty cursor, a
     * missing column or any exception from the query gives null, and try-with-resources closes the
     * cursor on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Folders of the app.
     */
    public static class PATH {
        /**
         * Photos taken by the camera for upload (the app's external pictures folder).
         */
        public static final String ETC_PHOTO = picturesDir();

        /**
         * Prefers the app's external pictures folder; when getExternalFilesDir returns null, it
         * falls back to a Pictures folder under internal files, which is not created here.
         */
        public static String picturesDir() {
            File dir = NDApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = new File(NDApplication.instance.getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
            return dir.getAbsolutePath();
        }
    }
}
