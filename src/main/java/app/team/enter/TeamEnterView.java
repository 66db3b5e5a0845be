/*
 * Callbacks for the team-enter screen: the joined team's details, its roads, and a session-expired
 * signal raised on code 4010.
 */
package app.team.enter;

import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamRoadsResponse;

import app.base.BaseView;

public interface TeamEnterView extends BaseView {
    void showTeamDetails(TeamDetalisResponse.TeamDetalis team);

    void showTeamRoads(TeamRoadsResponse.TeamRoads team);

    void showSessionExpired();
}
