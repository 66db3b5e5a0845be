/*
 * Handles the login screen's server calls: silent login with a stored token, requesting a
 * verification code for a phone number, third-party login, and login by phone and code. The silent
 * and code logins pass the returned token to setToken before telling the view. Each request is
 * registered with addDisposable and answered by a BaseObserver. In each, onSuccess inspects the
 * response code and onError shows the message.
 */
package app.login;

import android.text.TextUtils;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.LoginRequest;
import com.nd.truck.data.network.bean.LoginResponse;
import com.nd.truck.data.network.bean.LoginSilentRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class LoginPresenter extends BasePresenter2<LoginView> {

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    public void autoLogin() {
        // An empty or missing saved token returns at once, with no request and no loading
        // indicator.
        String token = (String) AppSharePreferenceUtil.get(AppContext.getInstance(), "token", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        baseView.showLoadings("登录中");
        addDisposable(apiServer.silentLogin(new LoginSilentRequest(token)), new BaseObserver<LoginResponse>(baseView) {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.getCode() == 200) {
                    setToken(response.getData().getToken());
                    baseView.onLoginSuccess(response.getData());
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
                // Hidden after either branch, and onError hides it too, so the indicator is
                // cleared whatever the reply.
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                baseView.hideLoading();
                baseView.showError(message);
            }
        });
    }

    public void sendVerifyCode(String phoneNumber) {
        addDisposable(apiServer.getcode(new LoginRequest(phoneNumber)), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Code 4001 goes to onAccountNotFound instead of a toast. Any other code toasts,
                // with a fixed confirmation for 200 and the server message otherwise.
                if (response.getCode() == 4001) {
                    baseView.onAccountNotFound();
                } else {
                    ToastUtils.showShort(response.getCode() == 200 ? "验证码已发送" : response.getMsg());
                }
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * 第三方登录
     */
    public void loginThird(String phoneNumber, String phoneExpensesType) {
        LoginRequest loginRequest = new LoginRequest("2", "2", phoneExpensesType, phoneNumber);
        addDisposable(apiServer.loginThird(loginRequest), new BaseObserver<LoginResponse>(baseView) {
            @Override
            public void onSuccess(LoginResponse response) {
                // No token is stored on this path; the user data goes straight to
                // onThirdLoginSuccess.
                if (response.getCode() == 200) {
                    baseView.onThirdLoginSuccess(response.getData());
                    return;
                }
                ToastUtils.showShort(response.getMsg());
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * 无密码
     */
    public void login(String phoneType, String phoneNumber, String verifyCode, String devname, String osversion, String unionid) {
        // Only emptiness is checked: an empty phone number or code ends the call with a toast and
        // no request.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        addDisposable(
                apiServer.login(new LoginRequest(phoneNumber, verifyCode, phoneType, "2", unionid, osversion, devname)),
                new BaseObserver<LoginResponse>(baseView) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        baseView.hideLoadings();
                        if (response.getCode() == 200) {
                            setToken(response.getData().getToken());
                            baseView.onLoginSuccess(response.getData());
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        baseView.hideLoading();
                        baseView.showError(message);
                    }
                }
        );
    }
}
