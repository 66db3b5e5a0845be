/*
 * Drives the account screen through AccountView. Each public method sends one request through
 * apiServer, registers it with addDisposable, and passes the reply to the view or shows it as a
 * short toast. A reply with code 200 counts as success, and other codes show the server message.
 * Only unbindAccount shows and hides a loading indicator itself.
 */
package app.account;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.LoginRequest;
import com.nd.truck.data.network.bean.UnBindRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class AccountPresenter extends BasePresenter2<AccountView> {

    public AccountPresenter(AccountView view) {
        super(view);
    }

    /**
     * A 200 reply gives the view only the nested AuthenticationDisplay. Any other code just shows
     * the server message as a toast.
     */
    public void loadAuthenticationDisplay() {
        addDisposable(apiServer.getAuthenticationDisplay(), new BaseObserver<AuthenticationDisplayResponse>(baseView) {
            @Override
            public void onSuccess(AuthenticationDisplayResponse response) {
                if (response.getCode() == 200) {
                    baseView.showAuthenticationDisplay(response.getAuthenticationDisplay());
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void requestCode(String verifyType) {
        addDisposable(apiServer.getcode(new LoginRequest(verifyType)), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int i, String s) {
                baseView.showError(s);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Code 4001 tells the view the login has expired, but the toast below still runs,
                // so the user sees the server message on every reply.
                if (baseResponse.getCode() == 4001) {
                    baseView.onLoginExpired();
                }
                ToastUtils.showShort(baseResponse.getMsg());
            }
        });
    }


    /**
     * The view is told the user is logged out on both success and error, so an unreachable server
     * does not block the local logout.
     */
    public void logout() {
        addDisposable(apiServer.loginOut(), new BaseObserver<BaseEntity>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.onLoggedOut();
            }

            @Override
            public void onSuccess(BaseEntity entity) {
                LogUtil.e("退出登录完成!");
                baseView.onLoggedOut();
            }
        });
    }


    public void unbindAccount(String code) {
        UnBindRequest unBindRequest = new UnBindRequest();
        unBindRequest.setCode(code);
        // The loading indicator is shown before the request and hidden on every path: on error, on
        // a 200 success and on a non-200 toast.
        baseView.showLoading();
        addDisposable(apiServer.unBind(unBindRequest), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (200 == baseResponse.code) {
                    baseView.onUnbindSuccess();
                } else {
                    ToastUtils.showShort(baseResponse.getMsg());
                }
                baseView.hideLoading();
            }
        });

    }
}
