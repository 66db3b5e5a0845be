/*
 * Posts the selected role id to the server and notifies a SelectRoleView. The flow matches the
 * pick-role presenter: code 200 calls onRoleSelected, other codes toast the server msg, transport
 * errors go to showError. Each path then calls hideLoading.
 */
package app.role.select;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.SelectRoleRequestBean;
import com.nd.truck.data.network.bean.SelectRoleResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class SelectRolePresenter extends BasePresenter2<SelectRoleView> {
    public SelectRolePresenter(SelectRoleView view) {
        super(view);
    }


    /**
     * 选择角色
     */
    public void selectRole(int roleId) {
        SelectRoleRequestBean requestBean = new SelectRoleRequestBean(roleId);
        addDisposable(apiServer.selectRole(requestBean), new BaseObserver<SelectRoleResponse>(baseView) {
            @Override
            public void onSuccess(SelectRoleResponse response) {
                // On success the callback returns the captured roleId argument. The response
                // carries no role back.
                if (response.getCode() == 200) {
                    baseView.onRoleSelected(roleId);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
                // Placed after the if/else so that both the accepted and the rejected replies
                // clear the loading state.
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }
        });
    }
}
