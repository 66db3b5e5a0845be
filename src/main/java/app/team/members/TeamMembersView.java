/*
 * Receives a team's member entries as a list of UserRoad items.
 */
package app.team.members;

import com.nd.truck.data.network.bean.TeamDetalisResponse;

import app.base.BaseView;

import java.util.List;

public interface TeamMembersView extends BaseView {
    void showUserRoads(List<TeamDetalisResponse.UserRoad> userRoads);
}
