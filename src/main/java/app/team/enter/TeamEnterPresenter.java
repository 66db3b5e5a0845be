/*
 * Fetches a team's roads and joins a team over the API, passing results to a TeamEnterView. Each
 * call builds an observable, attaches an anonymous BaseObserver that checks the body code for 200,
 * and registers the pair via addDisposable. loadRoads shows a loading indicator around its
 * request; enterTeam shows none.
 */
package app.team.enter;

import android.text.TextUtils;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.EnterTeamRequest;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamRoadsResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import io.reactivex.Observable;

public class TeamEnterPresenter extends BasePresenter2<TeamEnterView> {

    public TeamEnterPresenter(TeamEnterView baseView) {
        super(baseView);
    }

    public void loadRoads(long teamId){
        baseView.showLoadings("获取路线中...");
        // The flag sent with the team id is true when AppContext.lastPageUrl has text, and false
        // when it is null or empty.
        Observable<TeamRoadsResponse> observable = apiServer.teamRoads(teamId,!TextUtils.isEmpty(AppContext.lastPageUrl));
        BaseObserver<TeamRoadsResponse> observer = new BaseObserver<TeamRoadsResponse>(baseView) {
            @Override
            public void onSuccess(TeamRoadsResponse roads) {
                // Every success response hides the loading indicator before its code is checked.
                // The onError path here does not hide it.
                baseView.hideLoadings();
                if (roads.getCode() == 200){
                    baseView.showTeamRoads(roads.getTeamRoads());
                }else{
                    int code = roads.getCode();
                    ToastUtils.showShort(roads.getMsg());
                    // Any non-200 code toasts the message; code 4010 also calls
                    // showSessionExpired.
                    if ( code == 4010){
                        baseView.showSessionExpired();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                baseView.showError(error);
            }
        };
        addDisposable(observable,observer);
    }

    public void enterTeam(EnterTeamRequest request){
        Observable<TeamDetalisResponse> observable = apiServer.teamEnter(request);
        BaseObserver<TeamDetalisResponse> observer = new BaseObserver<TeamDetalisResponse>(baseView) {
            @Override
            public void onSuccess(TeamDetalisResponse team) {
                if (team.getCode() == 200){
                    baseView.showTeamDetails(team.getTeamDetalis());
                }else{
                    ToastUtils.showShort(team.getMsg());
                }
            }

            @Override
            public void onError(int code, String error) {
                baseView.showError(error);
            }
        };
        addDisposable(observable,observer);
    }
}
