/*
 * Loads pages of tank data filtered by a name string, plus the advert banners, for a TankDataView.
 * loadTankData treats a missing or empty list as the empty state. refreshTankData shows only a
 * non-empty list and otherwise leaves the view as it is. Banner loading follows the code-200 rule,
 * with a short toast on failure.
 */
package app.pellerio.presenter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BannerResponse;
import com.nd.truck.ui.pellerio.model.TankData;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.pellerio.view.TankDataView;

public class TankDataPresenter extends BasePresenter2<TankDataView> {
    public TankDataPresenter(TankDataView baseView) {
        super(baseView);
    }

    public void loadTankData(int pageNum, String name){
        addDisposable(apiServer.getTackData(pageNum, name),
                new BaseObserver<TankData>(baseView) {
                    @Override
                    public void onSuccess(TankData data) {
                        // Each level of the nested response is null-checked in order, so a null
                        // response, a null wrapper, a null list or an empty list all end in
                        // showTankDataEmpty.
                        if (data == null || data.getData() == null || data.getData().getData() == null || data.getData().getData().isEmpty()){
                            baseView.showTankDataEmpty();
                        }else {
                            baseView.showTankList(data.getData().getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    public void refreshTankData(int pageNum, String sub){
        addDisposable(apiServer.getTackData(pageNum, sub),
                new BaseObserver<TankData>(baseView) {
                    @Override
                    public void onSuccess(TankData data) {
                        // These are the same checks inverted. With no usable list nothing is
                        // called, so the list currently shown stays unchanged.
                        if (data != null && data.getData() != null && data.getData().getData() != null && !data.getData().getData().isEmpty()) {
                            baseView.showTankList(data.getData().getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    public void loadBanners() {
        // The banner set is selected by the fixed key "OIL_ADVERT", and the list from getData goes
        // straight to the view.
        addDisposable(apiServer.getBanner("OIL_ADVERT"),
                new BaseObserver<BannerResponse>(baseView) {
                    @Override
                    public void onSuccess(BannerResponse bannerResponse) {
                        if (bannerResponse.getCode()==200){
                            baseView.showBanners(bannerResponse.getData());
                        }else {
                            ToastUtils.showShort(bannerResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }
}
