/*
 * Sends a quit request for one team and reports the outcome to a TeamQuitView. A TeamQuitRequest
 * wraps the team id, and the observable is paired with an anonymous BaseObserver through
 * addDisposable. The view gets the result on code 200, a toast on other codes, or showError on a
 * failed call.
 */
package app.team.quit;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.TeamQuitRequest;
import com.nd.truck.data.network.bean.TeamQuitResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import io.reactivex.Observable;

public class TeamQuitPresenter extends BasePresenter2<TeamQuitView> {
    public TeamQuitPresenter(TeamQuitView baseView) {
        super(baseView);
    }

    public void quitTeam(long teamId){
        Observable<BaseEntity<TeamQuitResponse>> observable = apiServer.teamQuit(new TeamQuitRequest(teamId));
        BaseObserver<BaseEntity<TeamQuitResponse>> observer = new BaseObserver<BaseEntity<TeamQuitResponse>>(baseView) {
            @Override
            public void onError(int code, String error) {
                baseView.showError(error);
            }

            @Override
            public void onSuccess(BaseEntity<TeamQuitResponse> response) {
                // The response data is passed to showQuitResult only when the body code is 200.
                if (response.getCode() == 200){
                    baseView.showQuitResult(response.data);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        };
        addDisposable(observable,observer);
    }
}
