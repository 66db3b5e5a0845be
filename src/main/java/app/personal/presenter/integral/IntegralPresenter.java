/*
 * Loads the user's level data with userLevelList and passes the Intergral object to the view when
 * the code is 200. Other codes show the server message, and transport errors go to showError.
 */
package app.personal.presenter.integral;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.IntegralResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class IntegralPresenter extends BasePresenter2<IntegralView> {

    public IntegralPresenter(IntegralView baseView) {
        super(baseView);
    }



    public void loadUserLevel() {
        addDisposable(apiServer.userLevelList(), new BaseObserver<IntegralResponse>(baseView) {
           @Override
            public void onSuccess(IntegralResponse data) {
                if ( data.getCode() == 200) {
                    baseView.showIntegral(data.getIntergral());
                } else {
                    ToastUtils.showShort(data.getMsg() );
                }
            }
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }



}
