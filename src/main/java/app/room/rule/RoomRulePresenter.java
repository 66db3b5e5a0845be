/*
 * Loads the list of room rules, with no parameters, and hands it to RoomRuleView when the response
 * code is 200. Any other code is shown as a short toast, and transport errors go to the view's
 * showError.
 */
package app.room.rule;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.RoomRuleResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class RoomRulePresenter extends BasePresenter2<RoomRuleView> {

    public RoomRulePresenter(RoomRuleView baseView) {
        super(baseView);
    }

    public void loadRoomRules() {
        addDisposable(apiServer.roomRule(), new BaseObserver<RoomRuleResponse>(baseView) {
            @Override
            public void onSuccess(RoomRuleResponse response) {
                if (response.getCode() == 200) {
                    baseView.showRoomRules(response.getData());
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

}
