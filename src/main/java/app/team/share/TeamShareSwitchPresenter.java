/*
 * Turns team sharing on or off and confirms the new state to a TeamShareSwitchView. The request
 * holds the open flag, the type and the team id, and the call is registered through addDisposable
 * with an anonymous BaseObserver.
 */
package app.team.share;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.TeamShareSwitchRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import io.reactivex.Observable;

public class TeamShareSwitchPresenter extends BasePresenter2<TeamShareSwitchView> {
    public TeamShareSwitchPresenter(TeamShareSwitchView baseView) {
        super(baseView);
    }

    public void switchShare(boolean open, int type, long teamId){
        Observable<BaseResponse> observable = apiServer.teamShareSwitch(new TeamShareSwitchRequest(open, type, teamId));
        BaseObserver<BaseResponse> observer = new BaseObserver<BaseResponse>(baseView) {

            @Override
            public void onError(int code, String error) {
                baseView.showError(error);
            }

            @Override
            public void onSuccess(BaseResponse suc) {
                if (suc.getCode() == 200){
                    // The view is told about open, the value the caller requested, since the
                    // response carries no state; this happens only on code 200.
                    baseView.onShareSwitched(open);
                }else {
                    ToastUtils.showShort(suc.getMsg());
                }
            }
        };
        addDisposable(observable,observer);
    }
}
