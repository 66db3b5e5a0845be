/*
 * Builds ObservableTransformers that run network Observables on the io scheduler. Most of them
 * also retry upstream failures once after two seconds, deliver results on the Android main thread
 * and then check the response body's code field. Steps apply in order, so retryWhen sits before
 * parseResponse, and a business error raised by parseResponse is never retried.
 * ioToMainWithLoading also shows and hides a LoadingView around the call, and autoDispose ties a
 * chain to a LifecycleOwner.
 */
package app.net.rx;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.truck.base.BaseException;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ui.contract.LoadingView;

public class RxSchedulers {

    /**
     * Returns a converter for as(...) that disposes the subscription when the owner reaches
     * ON_DESTROY.
     */
    public static <T> AutoDisposeConverter<T> autoDispose(LifecycleOwner lifecycleOwner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * 统一线程处理
     *
     * @param <T> 指定的泛型类型
     * @return ObservableTransformer<T, T>
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> ioToMainWithParse(LoadingView loadingView) {
        return new ObservableTransformer<T, T>() {

            @Override
            public Observable<T> apply(Observable<T> upstream) {
                // The first subscribeOn, nearest the source, decides where the request runs; the
                // later subscribeOn only moves the doOnSubscribe step onto the main thread.
                return upstream.subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 2))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                        }
                    })
                    .compose(RxSchedulers.parseResponse());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> parseResponse() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(T response) {
                        // The response is serialized with Gson and parsed back, so any response
                        // type can be read as a JSON object. It must serialize to an object with
                        // an integer code and, when the code is not 200, a string msg.
                        JsonObject json = JsonParser.parseString(new Gson().toJson(response)).getAsJsonObject();
                        try {
                            int code = json.get("code").getAsInt();
                            // Example: a body with code 200 passes through unchanged, while code
                            // 401 with a msg becomes a BaseException with code 401, which
                            // ErrorHandler turns into a logout.
                            if (code != 200) {
                                String message = json.get("msg").getAsString();
                                return Observable.error(new BaseException(message, code));
                            }
                            return Observable.create(emitter -> {
                                try {
                                    emitter.onNext(response);
                                    emitter.onComplete();
                                } catch (Exception ex) {
                                    LogUtil.e("onNext: " + ex.getMessage());
                                    emitter.onError(ex);
                                }
                            });
                        } catch (Exception ex) {
                            // A missing code or msg field makes its lookup throw, and that
                            // exception is emitted as an error instead of escaping the flatMap.
                            return Observable.create(emitter -> emitter.onError(ex));
                        }
                    }
                });
            }
        };
    }

    public static <T> ObservableTransformer<T, T> ioToMainWithRetryParse(LoadingView loadingView) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                // Same chain as ioToMainWithLoading without the loading hooks; parsing runs on the
                // main thread because it follows observeOn.
                return upstream.subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(1, 2))
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxSchedulers.parseResponse());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> ioToMainWithLoading(LoadingView loadingView) {
        return new ObservableTransformer<T, T>() {

            @Override
            public Observable<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(1, 2))
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                                // Runs on the main thread, because the subscribeOn below this step
                                // moves the subscription work there.
                                loadingView.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() {
                                // doFinally fires once on completion, error or disposal, so the
                                // loading view is hidden however the call ends, including after a
                                // retry that still fails.
                                loadingView.hideLoading();
                            }
                        })
                        .compose(RxSchedulers.parseResponse());
            }
        };
    }
}
