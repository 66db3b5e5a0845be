package com.nd.truck;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store as the host lacks it: the files that the camera, the user or the media
 * scanner put there (a row per file: id, path, MIME type), listed newest first and opened by their
 * content URI. Tests register it with {@link #onDevice()} and put files there with {@link #add}.
 */
public class DeviceMedia extends ContentProvider {

    private final List<Object[]> rows = new ArrayList<>();

    /** A fresh, empty media store on the device. */
    public static DeviceMedia onDevice() {
        return Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /** Puts a file in the media store, as the media scanner would; returns its content URI. */
    public Uri add(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        return insert(MediaStore.Files.getContentUri("external"), values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString(MediaStore.MediaColumns.DATA);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        int mediaType = type != null && type.startsWith("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        long id = rows.size() + 1;
        rows.add(new Object[]{id, path, type == null ? "image/jpeg" : type, mediaType, System.currentTimeMillis() / 1000 + id});
        return ContentUris.withAppendedId(uri, id);
    }

    /** Rows newest first (thumbnails: none); a selection on the path ("_data=?") or the media type ("media_type=n" or "IN (..)") filters them. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.MediaColumns.DATE_MODIFIED};
        MatrixCursor cursor = new MatrixCursor(projection == null ? columns : projection);
        if (uri.getPath().contains("thumbnails")) {
            return cursor; // the device has made no thumbnails
        }
        for (int i = rows.size() - 1; i >= 0; i--) {
            Object[] row = rows.get(i);
            if (selection != null && selection.contains(MediaStore.MediaColumns.DATA) && !row[1].equals(args[0])) {
                continue;
            }
            if (selection != null && selection.contains(MediaStore.Files.FileColumns.MEDIA_TYPE)
                    && !selection.replaceAll("[^0-9,]", " ").contains(String.valueOf(row[3]))) {
                continue;
            }
            Object[] values = new Object[cursor.getColumnCount()];
            for (int c = 0; c < values.length; c++) {
                values[c] = row[java.util.Arrays.asList(columns).indexOf(cursor.getColumnName(c))];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        return (String) row(uri)[2];
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File((String) row(uri)[1]), ParcelFileDescriptor.parseMode(mode));
    }

    private synchronized Object[] row(Uri uri) {
        return rows.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
