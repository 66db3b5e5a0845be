/*
 * Declares view callbacks for a page of team groups with its group type, searched team and
 * last-page flag, a quit result, and selected member ids.
 */
package app.team.view;

import com.nd.truck.data.network.bean.TeamGroup;
import com.nd.truck.data.network.bean.TeamQuitResponse;

import ui.contract.LoadingView;

import java.util.List;

public interface TeamSearchView extends LoadingView {
    void showTeamList(List<? extends TeamGroup> groups, int mGroupType, TeamGroup searchTeam, boolean isLastPage);

    void onQuitTeam(TeamQuitResponse data, TeamGroup group);

    void showSelectedMembers(List<String> selectedIdList);
}
