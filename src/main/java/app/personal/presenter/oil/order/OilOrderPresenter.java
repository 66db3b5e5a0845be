/*
 * Loads a page of oil orders and passes them to OilOrderView.
 */
package app.personal.presenter.oil.order;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.OilOrderResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class OilOrderPresenter extends BasePresenter2<OilOrderView> {

    public OilOrderPresenter(OilOrderView baseView) {
        super(baseView);
    }

    /**
     * On a non-200 code or a request error, the view first gets showOrderEmpty, then either a
     * toast or showError. hideLoading runs on every path, although this method does not call
     * showLoading itself.
     */
    public void loadOilOrders(int page, int pageSize) {
        addDisposable(apiServer.getOilOrderList(page, pageSize), new BaseObserver<OilOrderResponse>(baseView) {
            @Override
            public void onSuccess(OilOrderResponse response) {
                if (response.getCode() == 200) {
                    baseView.showOrders(response.getData());
                } else {
                    baseView.showOrderEmpty();
                    ToastUtils.showShort(response.getMsg());
                }
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String errorMsg) {
                baseView.showOrderEmpty();
                baseView.showError(errorMsg);
                baseView.hideLoading();
            }
        });
    }
}
