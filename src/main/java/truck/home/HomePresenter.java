/*
 * Loads the home screen's vehicle summary, advert banners and latest messages, each through one
 * apiServer request whose result goes to a HomeView. All three call hideLoading when they finish,
 * on both success and error, though only loadMessage calls showLoading itself.
 */
package truck.home;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BannerResponse;
import com.nd.truck.data.network.bean.HomeCarData;
import com.nd.truck.data.network.bean.MessageResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class HomePresenter extends BasePresenter2<HomeView> {
    public HomePresenter(HomeView view) {
        super(view);
    }

    //获取车辆数据
    public void loadHomeData() {
        addDisposable(apiServer.getCarData(), new BaseObserver<HomeCarData>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
                // onHomeDataFailed fires for both a transport error and a non-200 body, so the
                // screen has a single failure path to handle.
                baseView.onHomeDataFailed();
            }

            @Override
            public void onSuccess(HomeCarData carData) {
                if (carData.getCode() == 200) {
                    baseView.showCarData(carData.getData());
                } else {
                    ToastUtils.showShort(carData.getMsg());
                    baseView.onHomeDataFailed();
                }
                baseView.hideLoading();
            }
        });
    }

    // 获取banner
    public void loadBanners() {
        addDisposable(apiServer.getBanner("HOME_ADVERT"), new BaseObserver<BannerResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }

            @Override
            public void onSuccess(BannerResponse bannerResponse) {
                if (bannerResponse.getCode() == 200) {
                    // A 200 reply with null or empty data shows nothing and raises no toast, so
                    // showBanners only ever receives a non-empty list.
                    if (bannerResponse.getData() != null && !bannerResponse.getData().isEmpty()) {
                        baseView.showBanners(bannerResponse.getData());
                    }
                } else {
                    ToastUtils.showShort(bannerResponse.getMsg());
                }
                baseView.hideLoading();
            }
        });
    }

    //获取最新消息
    public void loadMessage() {
        baseView.showLoading();
        addDisposable(apiServer.getLastMessage(), new BaseObserver<MessageResponse>(baseView) {
            @Override
            public void onSuccess(MessageResponse messageResponse) {
                if (messageResponse.getCode() == 200) {
                    baseView.showMessages(messageResponse.getMessage());
                } else {
                    ToastUtils.showShort(messageResponse.getMsg());
                }
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }
        });
    }
}
