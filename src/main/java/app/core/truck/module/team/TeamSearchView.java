package app.core.truck.module.team;

import com.nd.truck.data.network.bean.TeamGroup;
import com.nd.truck.data.network.bean.TeamQuitResponse;

import ui.contract.LoadingView;

import java.util.List;

/**
 * View of the team search screen. The presenter reports under its own names (showTeamList,
 * showQuitResult, showKeywordSuggestions), which lead to the screen's methods.
 */
public interface TeamSearchView extends LoadingView {
    /**
     * check is true for load-more results; layer and teamGroup echo the request.
     */
    void showTeams(List<TeamGroup> teams, int layer, TeamGroup teamGroup, boolean check);

    void onQuitTeam(TeamQuitResponse response, TeamGroup data);

    void showKeywords(List<String> keyWords);

    default void showTeamList(List<TeamGroup> teams, int layer, TeamGroup teamGroup, boolean check) {
        showTeams(teams, layer, teamGroup, check);
    }

    default void showQuitResult(TeamQuitResponse response, TeamGroup data) {
        onQuitTeam(response, data);
    }

    default void showKeywordSuggestions(List<String> keyWords) {
        showKeywords(keyWords);
    }
}
