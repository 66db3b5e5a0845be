/*
 * Callbacks RoomEnterPresenter uses to show entered room info, a page of teams with an isMore flag
 * taken from the search's push argument, and a joined team's details.
 */
package app.room.enter;

import com.nd.truck.data.network.bean.RoomEnterResponse;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamListResponse;

import app.base.BaseView;

public interface RoomEnterView extends BaseView {

    void showRoomInfo(RoomEnterResponse.RoomInfo roomInfo);

    void showTeams(TeamListResponse.TeamList teamList, boolean isMore);

    void showTeamDetails(TeamDetalisResponse.TeamDetalis td);

}
