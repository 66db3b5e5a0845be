/*
 * Handles account changes: sending a verification code, updating the username or phone with a
 * code, and verifying a phone. Each method wraps one apiServer request in addDisposable with a
 * BaseObserver tied to the view. Transport errors go to showError, and only a response code of 200
 * triggers the view callbacks onUsernameUpdated or onPhoneVerified.
 */
package app.personal.presenter.account;

import android.text.TextUtils;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.LoginRequest;
import com.nd.truck.data.network.bean.UpdateUsernameOrPhoneRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class AccountPresenter extends BasePresenter2<AccountView> {

    public AccountPresenter(AccountView baseView) {
        super(baseView);
    }





    /**
     * Shows the server message whatever code it carries, so the view gets no callback from this
     * request.
     */
    public void sendVerificationCode(String phone) {
        LoginRequest request = new LoginRequest(phone);
        addDisposable(apiServer.getCenterCode(request), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort(response.getMsg());
            }
        });
    }

    public void updateUsernameOrPhone(String username, String verificationCode) {
        UpdateUsernameOrPhoneRequest request = new UpdateUsernameOrPhoneRequest(username, verificationCode);
        addDisposable(apiServer.updateUsernameOrPhone(request), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                int code = response.getCode();
                // The message is shown before the code check, so a 200 both shows it and notifies
                // the view.
                ToastUtils.showShort(response.getMsg());
                if (code == 200) {
                    // 通知视图更新UI状态
                    baseView.onUsernameUpdated();
                }
            }
        });
    }

    public void verifyPhone(String phone,String code ,String smsToken) {
        // Both checks run before any request; an empty phone or code shows a prompt and returns
        // without a network call.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort( "请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort( "请输入验证码");
            return;
        }
        LoginRequest loginRequest= new LoginRequest(phone,code);
        addDisposable(apiServer.verifyPhone(loginRequest), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Unlike updateUsernameOrPhone, the server message is shown only when the code is
                // not 200.
                if (response.getCode() == 200) {
                    // 通知视图更新UI状态
                    baseView.onPhoneVerified();
                } else {
                    ToastUtils.showShort(response.getMsg() );
                }
            }
        });
    }







}
