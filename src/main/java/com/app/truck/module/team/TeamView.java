package com.app.truck.module.team;

import com.nd.truck.data.network.bean.TeamGroup;
import com.nd.truck.data.network.bean.TeamQuitResponse;

import ui.contract.LoadingView;

import java.util.List;

/**
 * View of the car team tab. The presenter reports under its own names (onTeamJoined,
 * onTeamListLoaded, finishRefresh, finishLoadMore), which lead to the screen's methods.
 */
public interface TeamView extends LoadingView {
    void onTeamCreated(TeamGroup teamGroup);

    void onTeamsLoaded(List<TeamGroup> teams, int targetLevel, TeamGroup isMoreItem, boolean isLoadMore);

    void onTeamQuit(TeamQuitResponse response, TeamGroup teamGroup);

    void onTeamRemoved(TeamGroup teamGroup);

    void onApplySuccess(TeamGroup task);

    void resetLoadMore();

    void stopRefresh();

    default void onTeamJoined(TeamGroup teamGroup) {
        onApplySuccess(teamGroup);
    }

    default void onTeamListLoaded(List<TeamGroup> teams, int targetLevel, TeamGroup isMoreItem, boolean isLoadMore) {
        onTeamsLoaded(teams, targetLevel, isMoreItem, isLoadMore);
    }

    default void finishRefresh() {
        stopRefresh();
    }

    default void finishLoadMore() {
        resetLoadMore();
    }
}
