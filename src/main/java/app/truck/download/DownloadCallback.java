/*
 * Receives a download's saved path, byte progress, or failure message.
 */
package app.truck.download;

public interface DownloadCallback {
    void onSuccess(String path);

    void onProgress(long total, long current);

    void onFailure(String msg);
}
