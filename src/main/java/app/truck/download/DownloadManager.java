/*
 * Downloads files by URL into cache folders chosen by file extension, through a process-wide
 * instance that owns one OkHttp client and one Retrofit service. download reports a cached file at
 * once if it already exists. Otherwise it streams the body to disk on the io scheduler and reports
 * on the main thread, keeping the observer in downloadingTasks under its URL until success or
 * failure. Calling download again for a URL still in progress cancels that download instead of
 * starting another. The client's interceptor adds a RANGE header from rangeStart and rangeEnd and
 * wraps each body so that it reports progress to whichever callback was set last.
 */
package app.truck.download;

import com.nd.truck.data.network.api.ApiServer;
import com.nd.truck.enums.CacheDirEnum;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DisposableObserver;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public class DownloadManager {
    public ApiServer apiServer;
    public Retrofit retrofit;
    public OkHttpClient httpClient;
    public DownloadCallback callback;
    public long rangeStart;
    public long rangeEnd;
    public HashMap<String, DownloadObserver> downloadingTasks = new HashMap<>();
    public static DownloadManager instance;

    public static DownloadManager getInstance() {

        // The lock covers the null check and the creation, so concurrent first calls to
        // getInstance all get the same instance.
        synchronized (Object.class) {
            if (instance == null) {
                instance = new DownloadManager();
            }
        }

        return instance;
    }

    public static String getCachePath(String url) {

        // The extension is taken from the last dot in the last path segment. It also picks the
        // cache folder.
        String name = url.substring(url.lastIndexOf("/") + 1);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";
        // Checks run in this order: mp3, mp4, then jpg or png, and each uses contains. Example:
        // "a/b/clip.mp4" gives ext ".mp4" and the video folder, and ".mp3x" also counts as audio.
        // "a/b/readme" has no dot, so ext is empty and the app folder is used.
        String dir = ext.contains("mp3") ? CacheDirEnum.CACHE_AUDIO.getPath() : (ext.contains("mp4") ? CacheDirEnum.CACHE_VIDEO.getPath() :
                (ext.contains("jpg") || ext.contains("png") ? CacheDirEnum.CACHE_IMAGE.getPath() : CacheDirEnum.CACHE_APP.getPath()));
        // The returned path is dir followed directly by name, so dir must end with a separator for
        // the file to land inside it.
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The last path segment is the file name. For ".../song.mp3" this gives "song.mp3" in
        // the audio folder.
        return dir + name;
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public DownloadManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // 设置了下载区间时附加 RANGE 请求头
                if (rangeStart != 0 && rangeEnd != 0) {
                    request = request.newBuilder().header("RANGE", "bytes=" + rangeStart + "-" + rangeEnd).build();
                }
                Response originalResponse = chain.proceed(request);
                // 包装响应体以回调下载进度
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), new ProgressResponseBody.ProgressListener() {
                    @Override
                    public void onProgress(long total, long current) {
                        // callback is read on every chunk, so progress goes to the callback of the
                        // latest download call, even for an earlier URL still in flight.
                        if (callback != null) {
                            callback.onProgress(total, current);
                        }
                    }
                })).build();
            }
        });
        httpClient = builder.build();
        Retrofit.Builder retrofit_builder = new Retrofit.Builder();
        retrofit_builder.client(httpClient);
        retrofit_builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit_builder.baseUrl("https://download.example/");
        retrofit = retrofit_builder.build();
        apiServer = retrofit.create(ApiServer.class);
    }

    public void download(String url, DownloadCallback callback) {
        // A second call for a URL in progress acts as a toggle: it cancels the running download,
        // and neither callback is told.
        if (isDownloading(url)) {
            cancel(url);
            return;
        }
        // The callback is stored before the cache check so that the interceptor's progress reports
        // reach it.
        this.callback = callback;
        final String path = getCachePath(url);
        if (fileExists(path)) {
            // Any file already at the cache path counts as finished and no request is made, which
            // is why saveResponseBody deletes a partly written file.
            callback.onSuccess(path);
        } else {
            // subscribeWith returns the observer passed to it, so the cast holds. The map writes
            // the body on the io thread. A null File from saveResponseBody makes getPath throw,
            // which arrives in onError and so in onFailure.
            DownloadObserver observer = (DownloadObserver) apiServer.downloadFile(url)
                    .map(new Function<ResponseBody, String>() {
                        @Override
                        public String apply(ResponseBody responseBody) throws Exception {
                            return FileUtils2.saveResponseBody(path, responseBody).getPath();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DownloadObserver<String>() {
                        @Override
                        public void onFailure(String msg) {
                            callback.onFailure(msg);
                            downloadingTasks.remove(url);
                        }

                        @Override
                        public void onSuccess(String value) {
                            callback.onSuccess(value);
                            downloadingTasks.remove(url);
                        }
                    });
            // The entry is added after subscribing. Results are delivered through the main thread,
            // so when download runs on the main thread the removal in onSuccess or onFailure
            // always comes after this put.
            downloadingTasks.put(url, observer);
        }
    }

    public boolean isDownloading(String url) {
        return downloadingTasks.containsKey(url);
    }

    public void cancel(String url) {
        if (downloadingTasks.containsKey(url)) {
            DisposableObserver observer = downloadingTasks.get(url);
            // dispose stops any further onNext or onError, so neither onSuccess nor onFailure
            // fires for a cancelled URL.
            if (observer != null) {
                observer.dispose();
                downloadingTasks.remove(url);
            }
        }
    }

    /**
     * Maps RxJava's onNext and onError onto onSuccess and onFailure. onComplete is left empty
     * because the result is already handled in onNext.
     */
    public abstract class DownloadObserver<T> extends DisposableObserver<T> {
        public abstract void onFailure(String msg);

        @Override
        public void onError(Throwable e) {
            // getMessage may return null, so onFailure can receive null.
            onFailure(e.getMessage());
        }

        @Override
        public void onNext(T t) {
            onSuccess(t);
        }

        public abstract void onSuccess(T value);

        @Override
        public void onComplete() {

        }
    }
}
