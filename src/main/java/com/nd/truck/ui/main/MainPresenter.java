/*
 * Loads vehicle data for a map overlay screen and checks for app updates, reporting results to a
 * CarMapOverlayView. Both requests use the ApiServer fetched once in the constructor and pass
 * through applySchedulers for threading, retry and response parsing. Both are tied to the view's
 * lifecycle through autoDispose, which needs the view to also be a LifecycleOwner, or the cast
 * throws ClassCastException. loadCarInfo brackets its request with showLoading and hideLoading and
 * ends by calling showCarInfo on either callback, with null when the request fails.
 */
package com.nd.truck.ui.main;

import androidx.lifecycle.LifecycleOwner;

import com.nd.commonlibrary.base.BasePresenter;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.api.ApiRetrofit;
import com.nd.truck.data.network.api.ApiServer;
import com.nd.truck.data.network.api.CarMapBeanInfo;
import com.nd.truck.data.network.bean.AppUpdateBean;
import com.nd.truck.data.network.bean.BaseEntity;

import ui.contract.LoadingView;
import app.vehicle.map.CarMapOverlayView;
import app.net.rx.BaseObserver;
import app.net.rx.RetryWithDelay;
import app.net.rx.RxSchedulers;
import app.update.AppUpdateHelper;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends BasePresenter<CarMapOverlayView> {
    public final ApiServer apiServer;

    public MainPresenter(CarMapOverlayView view) {
        super(view);
        apiServer = ApiRetrofit.getInstance().getApiService();
    }

    // Shared scheduling and retry chain for API calls.
    public static <T> ObservableTransformer<T, T> applySchedulers(LoadingView loadingView) {
        // Work is subscribed on the io scheduler, and RetryWithDelay decides whether a failed
        // request is resubscribed. Only after that does observeOn move results to the main thread,
        // so parseResponse and the observer callbacks run there.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.parseResponse());
    }

    public void loadCarInfo(String carNo) {
        view.showLoading();
        apiServer.getCarInfoForMap(carNo)
                .compose(applySchedulers(view))
                .as(RxSchedulers.autoDispose((LifecycleOwner) view))
                .subscribe(new BaseObserver<BaseEntity<CarMapBeanInfo>>() {
                    @Override
                    public void onNext(BaseEntity<CarMapBeanInfo> data) {
                        // A code of 200 passes the payload to the view. Any other code shows the
                        // server's message as a toast and clears the card: a code of 500, for
                        // example, leads to showCarInfo(null). hideLoading then runs in both
                        // branches.
                        if (200 == data.getCode()) {
                            view.showCarInfo(data.data);
                        } else {
                            ToastUtils.showShort(data.getMsg());
                            view.showCarInfo(null);
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view gets the message, loading ends and the card is cleared
                        // with null, matching the non-200 branch of onNext.
                        super.onError(e);
                        view.showError(e.getMessage());
                        view.hideLoading();
                        view.showCarInfo(null);
                    }
                });
    }

    public void checkAppUpdate() {
        apiServer.getAppUpdateInfo()
                .compose(applySchedulers(view))
                .as(RxSchedulers.autoDispose((LifecycleOwner) view))
                .subscribe(new BaseObserver<BaseEntity<AppUpdateBean>>() {
                    @Override
                    public void onNext(BaseEntity<AppUpdateBean> data) {
                        // The payload goes to AppUpdateHelper without a check of the response
                        // code, and this request shows no loading indicator.
                        AppUpdateHelper.checkUpdate(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }
                });
    }
}
