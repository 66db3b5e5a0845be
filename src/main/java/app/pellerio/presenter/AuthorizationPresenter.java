/*
 * Lists the authorizations of a device and grants or revokes an authorization, reporting to an
 * AuthorizationView. Each call sends one request. A 200 code calls the matching view method, any
 * other code shows the server message as a long toast, and request errors go to showError. Grant
 * and revoke report back the request's carId.
 */
package app.pellerio.presenter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.ui.pellerio.model.AuthorizationData;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.pellerio.view.AuthorizationView;

public class AuthorizationPresenter extends BasePresenter2<AuthorizationView> {
    public AuthorizationPresenter(AuthorizationView baseView) {
        super(baseView);
    }

    public void loadAuthorizationList(long equipId) {
        addDisposable(apiServer.authorizationList(equipId),
                new BaseObserver<AuthorizationData>(baseView) {
                    @Override
                    public void onSuccess(AuthorizationData data) {
                        // The whole response object, not just its list, is passed to the view.
                        if (data.getCode() == 200){
                            baseView.showAuthorizationList(data);
                        }else {
                            ToastUtils.showLong(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    /**
     * Sends the request to the authorization endpoint. On a 200 code, onAuthorized receives the
     * carId field read from this same request object, a value the view's parameter calls orgId.
     */
    public void authorize(AuthorizationRequest authorizationRequest) {
        addDisposable(apiServer.authorization(authorizationRequest),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data.getCode() == 200){
                            baseView.onAuthorized(authorizationRequest.carId);
                        }else {
                            ToastUtils.showLong(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Mirrors authorize against the unAuthorization endpoint and ends in onUnauthorized with the
     * same carId on success.
     */
    public void unauthorize(AuthorizationRequest authorizationRequest) {
        addDisposable(apiServer.unAuthorization(authorizationRequest),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data.getCode() == 200){
                            baseView.onUnauthorized(authorizationRequest.carId);
                        }else {
                            ToastUtils.showLong(data.getMsg());
                        }
                    }
                });
    }
}
