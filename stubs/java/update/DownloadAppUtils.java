// Stand-in for UpdateAppUtils' DownloadAppUtils (library not served): fetches the package into the
// app's cache, telling its progress, then hands it to the system's installer.
package update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAppUtils {
    public static final DownloadAppUtils a_4 = new DownloadAppUtils();

    /** What a download tells, on the main thread. */
    interface Listener {
        void onProgress(int percent);

        void onDone(File apk);

        void onError(String msg);
    }

    private volatile boolean downloading;

    /** Whether a download is running. */
    public boolean h() {
        return downloading;
    }

    /** Fetches url into the cache's update folder on a worker thread; one download at a time. */
    void download(Context context, String url, Listener listener) {
        if (downloading) {
            return;
        }
        downloading = true;
        Handler main = new Handler(Looper.getMainLooper());
        File apk = new File(new File(context.getCacheDir(), "update"), context.getPackageName() + ".apk");
        new Thread(() -> {
            try {
                apk.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLengthLong();
                long read = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        int percent = total > 0 ? (int) (read * 100 / total) : 0;
                        main.post(() -> listener.onProgress(percent));
                    }
                }
                downloading = false;
                main.post(() -> listener.onDone(apk));
            } catch (Exception e) {
                downloading = false;
                main.post(() -> listener.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    /** Asks the system's package installer to install the downloaded package. */
    static void install(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
