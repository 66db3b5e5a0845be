/*
 * Loads a team's member list and passes the members to a TeamMembersView. It uses the same
 * apiServer.teamMember endpoint as TeamMemberPresenter, with level as the second argument. The
 * request goes through addDisposable with an anonymous BaseObserver.
 */
package app.team.members;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.TeamMemberResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import io.reactivex.Observable;

public class TeamMembersPresenter extends BasePresenter2<TeamMembersView> {
    public TeamMembersPresenter(TeamMembersView baseView) {
        super(baseView);
    }

    public void loadMembers(long teamId, String level){
        Observable<TeamMemberResponse> observable = apiServer.teamMember(teamId, level);
        BaseObserver<TeamMemberResponse> observer = new BaseObserver<TeamMemberResponse>(baseView) {
            @Override
            public void onSuccess(TeamMemberResponse response) {
                // Only code 200 passes the list from getTeamMembers to showUserRoads; other codes
                // toast the server message.
                if (response.getCode() == 200){
                    baseView.showUserRoads(response.getTeamMembers());
                }else{
                    ToastUtils.showShort(response.getMsg());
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
