/*
 * Fetches the oil numbers available for an id and submits an oil payment, reporting both to
 * OilNoView. The two calls are independent requests. On a non-200 code each one only toasts the
 * server message, and on a request error each one calls showError.
 */
package app.personal.presenter.oil.pay;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.OliNoResponse;
import com.nd.truck.data.network.bean.PayOilResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class OilNoPresenter extends BasePresenter2<OilNoView> {


    public OilNoPresenter(OilNoView baseView) {
        super(baseView);
    }

    /**
     * The id is passed straight to getOilNo, and the view receives the list through showOilNos
     * only on code 200.
     */
    public void loadOilNo(String id) {
        addDisposable(apiServer.getOilNo(id), new BaseObserver<OliNoResponse>(baseView) {
            @Override
            public void onSuccess(OliNoResponse response) {
                if (response.getCode() == 200) {
                    baseView.showOilNos(response.getOilNos());
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    /**
     * oilNo and id go to payOil in that order; on code 200 the response's data string is passed to
     * showPayResult.
     */
    public void payOil(String oilNo, String id) {
        addDisposable(apiServer.payOil(oilNo,id), new BaseObserver<PayOilResponse>(baseView) {
            @Override
            public void onSuccess(PayOilResponse response) {
                if (response.getCode() == 200) {
                    baseView.showPayResult(response.getData());
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
