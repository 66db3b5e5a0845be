// Stand-in for PictureSelector 2.x's LocalMediaLoader (the app's 2.x API is not served): reads the device's images and
// videos from MediaStore and groups them by folder, the first folder holding all of them.
package h.n.a.a.j0;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import h.n.a.a.n0.l_2;

public class c {
    private final Activity activity;
    private final PictureSelectionConfig config;
    private List<LocalMediaFolder> folders;

    public interface a {
        /** Loading failed. */
        void a();

        void a(List<LocalMediaFolder> folders);
    }

    public c(Activity activity, PictureSelectionConfig config) {
        this.activity = activity;
        this.config = config;
    }

    /** Drops the last result, so the next load reads MediaStore again. */
    public void d() {
        folders = null;
    }

    /** Loads on a worker thread, as the library does, and answers on the main thread. */
    public void a(a listener) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (folders == null) {
                    folders = load();
                }
                List<LocalMediaFolder> loaded = folders;
                main.post(() -> listener.a(loaded));
            } catch (RuntimeException e) {
                main.post(listener::a);
            }
        }).start();
    }

    private List<LocalMediaFolder> load() {
        String selection;
        if (config.a == h.n.a.a.e0.a.c()) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        } else if (config.a == h.n.a.a.e0.a.d()) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else {
            // No size or duration condition is added here, unlike the library's query, which skips
            // empty files and applies the configured duration limits.
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN ("
                    + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + ","
                    + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
        }
        Uri filesUri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE};
        List<LocalMediaFolder> result = new ArrayList<>();
        LocalMediaFolder all = new LocalMediaFolder("全部");
        Map<String, LocalMediaFolder> byDir = new LinkedHashMap<>();
        Cursor cursor = activity.getContentResolver().query(filesUri, projection, selection, null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String data = cursor.getString(1);
                    String mimeType = cursor.getString(2);
                    if (data == null) {
                        continue;
                    }
                    String path = l_2.a() ? ContentUris.withAppendedId(filesUri, id).toString() : data;
                    LocalMedia media = new LocalMedia(path, data, mimeType);
                    all.images.add(media);
                    File parent = new File(data).getParentFile();
                    String dirName = parent == null ? "" : parent.getName();
                    LocalMediaFolder folder = byDir.get(dirName);
                    if (folder == null) {
                        folder = new LocalMediaFolder(dirName);
                        byDir.put(dirName, folder);
                    }
                    folder.images.add(media);
                }
            } finally {
                cursor.close();
            }
        }
        // Folders stay in the order their first item was met, newest first, whereas the library
        // sorts them by how many items they hold, largest first.
        if (!all.images.isEmpty()) {
            result.add(all);
            result.addAll(byDir.values());
        }
        return result;
    }
}
