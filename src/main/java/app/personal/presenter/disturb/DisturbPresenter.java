/*
 * Sends one setDisturb request for an id. A 200 code calls onDisturbSet, any other code shows the
 * server message, and transport errors go to showError.
 */
package app.personal.presenter.disturb;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class DisturbPresenter extends BasePresenter2<DisturbView> {

    public DisturbPresenter(DisturbView baseView) {
        super(baseView);
    }




    public void setDisturb(long id) {
        addDisposable(apiServer.setDisturb(id), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Only this code counts as success; other codes still arrive through onSuccess.
                if (response.getCode() == 200) {
                    baseView.onDisturbSet();
                } else {
                    ToastUtils.showShort(response.getMsg() );
                }
            }
        });
    }





}
