/*
 * Base presenter that gets ApiServer from the ApiRetrofit singleton and holds the view.
 * addDisposable subscribes a request on the io scheduler, delivers results on the main thread, and
 * stores the subscription in a lazily created CompositeDisposable. detachView drops the view and
 * disposes every stored subscription.
 */
package app.base;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.nd.truck.data.network.api.ApiRetrofit;
import com.nd.truck.data.network.api.ApiServer;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter2<V extends BaseView>{

    public ApiServer apiServer;
    public Context mContext;
    public V baseView;
    public CompositeDisposable compositeDisposable;

    public BasePresenter2(Context mContext, V baseView) {
        apiServer = ApiRetrofit.getInstance().getApiService();
        this.mContext = mContext;
        this.baseView = baseView;
    }

    public BasePresenter2(V baseView) {
        apiServer = ApiRetrofit.getInstance().getApiService();
        this.baseView = baseView;
    }

    public void setToken(String token){
        ApiRetrofit.getInstance().setToken(token);
    }

    /**
     * 订阅
     *
     * @param observable
     * @param subscriber
     */
    public void addDisposable(Observable<?> observable, BaseObserver subscriber) {
        Observer disposable;
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        // From the main thread the subscription also ends at the view's ON_DESTROY, so baseView
        // must then be a LifecycleOwner or the cast fails. From other threads only the composite
        // disposes it.
        if (isMainThread()) {
            disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) baseView, Lifecycle.Event.ON_DESTROY)))
                    .subscribeWith(subscriber);
        } else {
            disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
        }
        this.compositeDisposable.add((Disposable) disposable);
    }

    /**
     * 判断当前线程是否在主线程中
     */
    public boolean isMainThread() {
        // A thread with no Looper gets null from myLooper and counts as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 解绑定
     */
    public void detachView() {
        // The composite stays disposed and is not replaced, so in RxJava anything added afterwards
        // is disposed at once.
        this.baseView = null;
        removeDisposable();
    }

    /**
     * 取消订阅
     */
    public void removeDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
