/*
 * Runs the team-member screen's requests: follow a content item, kick a member, list members,
 * toggle sharing, load team information and load one member's detail. Each method builds an
 * apiServer observable, wraps it in an anonymous BaseObserver bound to the TeamMemberView, and
 * registers the pair with addDisposable. The methods share no state, so their call order does not
 * matter. They differ in how they treat the body code: some pass results to the view only on 200,
 * others pass the raw response whatever its code.
 */
package app.team.member;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.FocusRequest;
import com.nd.truck.data.network.bean.TeamInformationResponse;
import com.nd.truck.data.network.bean.TeamKickRequest;
import com.nd.truck.data.network.bean.TeamMemberOneResponse;
import com.nd.truck.data.network.bean.TeamMemberResponse;
import com.nd.truck.data.network.bean.TeamShareSwitchRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import io.reactivex.Observable;

public class TeamMemberPresenter extends BasePresenter2<TeamMemberView> {

    public TeamMemberPresenter(TeamMemberView baseView) {
        super(baseView);
    }

    //关注
    public void focusContent(long contentId){
        // FocusRequest carries the content id together with the fixed type string "0".
        Observable<BaseResponse> observable = apiServer.contentFocus(new FocusRequest(contentId,"0"));
        BaseObserver<BaseResponse> observer = new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.getCode() == 200){
                    baseView.onFocused();
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        };
        addDisposable(observable,observer);
    }
    //踢出字队员
    public void kickMember(long userId, long teamId){
        Observable<BaseResponse> observable = apiServer.teamKick(new TeamKickRequest(userId,teamId));
        BaseObserver<BaseResponse> observer = new BaseObserver<BaseResponse>(baseView) {

            @Override
            public void onError(int code, String error) {
                baseView.showError(error);
            }

            @Override
            public void onSuccess(BaseResponse suc) {
                if (suc.getCode() == 200){
                    // onKicked receives the userId taken from the method argument, not a value
                    // read from the response.
                    baseView.onKicked(userId);
                }else {
                    ToastUtils.showShort(suc.getMsg());
                }
            }
        };
        addDisposable(observable,observer);
    }

    //获取成员列表
    public void loadMembers(long teamId, String lisence){
        Observable<TeamMemberResponse> observable = apiServer.teamMember(teamId,lisence);
        BaseObserver<TeamMemberResponse> observer = new BaseObserver<TeamMemberResponse>(baseView) {
            @Override
            public void onSuccess(TeamMemberResponse members) {
                // The whole response reaches the view without a code check, so the view must deal
                // with non-200 bodies itself.
                baseView.showMembers(members);
            }

            @Override
            public void onError(int code, String error) {
                baseView.showError(error);
            }
        };
        addDisposable(observable,observer);
    }

    //共享开关
    public void switchTeamShare(boolean open,int type,long teamId){
        Observable<BaseResponse> observable = apiServer.teamShareSwitch(new TeamShareSwitchRequest(open, type, teamId));
        BaseObserver<BaseResponse> observer = new BaseObserver<BaseResponse>(baseView) {

            @Override
            public void onError(int code, String error) {
                baseView.showError(error);
            }

            @Override
            public void onSuccess(BaseResponse suc) {
                // Only failure is shown: a 200 reply triggers no view callback, unlike
                // TeamShareSwitchPresenter, which calls onShareSwitched.
                if (suc.getCode() != 200){
                    ToastUtils.showShort(suc.getMsg());
                }
            }
        };
        addDisposable(observable,observer);
    }

    //获取车队基础信息
    public void loadTeamInformation(long teamId){
        Observable<TeamInformationResponse> observable = apiServer.teamInformation(teamId);
        BaseObserver<TeamInformationResponse> observer = new BaseObserver<TeamInformationResponse>(baseView) {
            @Override
            public void onSuccess(TeamInformationResponse team) {
                // The view is updated before the code is checked, so it gets the response even on
                // a non-200 code. In that case a toast with the message follows.
                baseView.showTeamInformation(team);
                if (team.getCode() != 200){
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


    //获取队员详情
    public void loadMemberDetail(long teamId,long userId){
        Observable<TeamMemberOneResponse> observable = apiServer.teamMemberOne(teamId,userId);
        BaseObserver<TeamMemberOneResponse> observer = new BaseObserver<TeamMemberOneResponse>(baseView) {
            @Override
            public void onSuccess(TeamMemberOneResponse user) {
                // Only code 200 passes the single member's detail to the view; other codes toast
                // the server message.
                if (user.getCode() == 200){
                    baseView.showMemberDetail(user.getTeamMemberOne());
                }else{
                    ToastUtils.showShort(user.getMsg());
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
