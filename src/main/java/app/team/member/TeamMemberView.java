/*
 * Callbacks the member presenter uses for the member list, one member's detail, team information,
 * a completed kick carrying the kicked user id, and a completed follow.
 */
package app.team.member;

import com.nd.truck.data.network.bean.TeamInformationResponse;
import com.nd.truck.data.network.bean.TeamMemberOneResponse;
import com.nd.truck.data.network.bean.TeamMemberResponse;

import app.base.BaseView;

public interface TeamMemberView extends BaseView {
    void showMembers(TeamMemberResponse response);
    void showMemberDetail(TeamMemberOneResponse.TeamMemberOne teamMember);

    void showTeamInformation(TeamInformationResponse team);


    void onKicked(long id);

    void onFocused();
}
