/*
 * Sends a username and password to the server and reports the outcome to SolraNoView, with a
 * loading indicator shown while the request runs.
 */
package app.solrano;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.SolraNoBean;
import com.nd.truck.data.network.bean.SolraNoResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class SolraNoPresenter extends BasePresenter2<SolraNoView> {

    public SolraNoPresenter(SolraNoView solraNoView) {
        super(solraNoView);
    }

    public void solraNo(String userName, String pwd) {
        SolraNoBean bean = new SolraNoBean();
        bean.setUsername(userName);
        bean.setPwd(pwd);
        baseView.showLoading();
        addDisposable(apiServer.solraNo(bean), new BaseObserver<SolraNoResponse>(baseView) {
            @Override
            public void onSuccess(SolraNoResponse response) {
                // On code 200 the view receives onBindResult(false); any other code toasts the
                // server message. Both callbacks hide the loading indicator, so it is cleared
                // whatever the reply.
                if (response.getCode() == 200) {
                    baseView.onBindResult(false);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
                baseView.hideLoading();
            }
        });
    }
}
