/*
 * Fetches a gas station list with filter, paging and sort arguments and passes it to GasListView.
 */
package app.personal.presenter.oil;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.GasListResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class GasListPresenter extends BasePresenter2<GasListView> {
    public GasListPresenter(GasListView baseView) {
        super(baseView);
    }

    /**
     * All six arguments go to getGasList unchanged. A non-200 code toasts the server message and a
     * request error calls showError; both paths also call showEmpty, so the view gets showEmpty on
     * every failure.
     */
    public void loadGasList(int cardType, String keyword, String oilRegion, int pageNo, int pageSize, int sort) {
        addDisposable(apiServer.getGasList(cardType, keyword, oilRegion, pageNo, pageSize, sort), new BaseObserver<GasListResponse>(baseView) {
            @Override
            public void onSuccess(GasListResponse response) {
                if (response.getCode() == 200) {
                    baseView.showGasList(response.getGasList());
                } else {
                    baseView.showEmpty();
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                baseView.showError(errorMsg);
                baseView.showEmpty();
            }
        });

    }
}
