/*
 * Sends an invite code to the server and routes the reply to InviteView. A 200 status calls
 * onInviteSuccess, any other status toasts the server message, and a failed request reaches
 * showError.
 */
package app.invite;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.InviteRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class InvitePresenter extends BasePresenter2<InviteView> {

    public InvitePresenter(InviteView inviteView) {
        super(inviteView);
    }

    public void checkInviteCode(String code) {
        addDisposable(apiServer.checkInviteCode(new InviteRequest(code)), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only code 200 counts as acceptance. The reply's body is not read beyond its code
                // and message, so the view gets no data.
                if (response.getCode() == 200) {
                    baseView.onInviteSuccess();
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }
}
