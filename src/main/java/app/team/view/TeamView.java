/*
 * Declares view callbacks for loading, a team page with group type, selected group and a
 * select-first flag, team info, quit, create and update results, and hiding a dialog.
 */
package app.team.view;

import com.nd.truck.data.network.bean.TeamGroup;
import com.nd.truck.data.network.bean.TeamQuitResponse;

import ui.contract.LoadingView;

import java.util.List;

public interface TeamView extends LoadingView {
    void showLoading();

    void showTeamPage(List<? extends TeamGroup> teamGroups, int groupType, TeamGroup selectedGroup, boolean selectFirstTeam);

    void showTeamInfo(TeamGroup teamGroup);

    void onTeamQuit(TeamQuitResponse data, TeamGroup group);

    void hideTeamDialog();

    void onTeamCreated(TeamGroup data);

    void onTeamUpdated(TeamGroup data);

}
