/*
 * Sends a new username or phone value, wrapped in UpdateUsernameOrPhoneRequest, and reports the
 * reply. The server message appears as a toast on every reply, success included. Only code 200
 * also calls onUsernameUpdated, and request errors go to showError.
 */
package app.username;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.UpdateUsernameOrPhoneRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class UsernamePresenter extends BasePresenter2<UsernameView> {
    public UsernamePresenter(UsernameView baseView) {
        super(baseView);
    }

    public void updateUsernameOrPhone(String name) {
        addDisposable(apiServer.updateUsernameOrPhone(new UpdateUsernameOrPhoneRequest(name)), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                int code = baseResponse.getCode();
                // The toast runs before the code check, so on a 200 reply the user sees the
                // message and the view also updates.
                ToastUtils.showShort(baseResponse.getMsg());
                if (code == 200) {
                    baseView.onUsernameUpdated();
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
