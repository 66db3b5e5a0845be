/*
 * Callbacks ShareTeamPresenter calls after a 200 response: the recent car response, share details,
 * a finished evaluation, a share marker, and team details after joining.
 */
package app.truck.share;

import com.nd.truck.data.network.bean.CarInfoResponse;
import com.nd.truck.data.network.bean.ShareDetailsResponse;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamUpdateResponse;

import app.base.BaseView;

public interface ShareTeamView extends BaseView {
    void showRecentCar(CarInfoResponse carInfoResponse);
    void showShareDetails(ShareDetailsResponse.ShareDetails shareDetails);
    void onShareEvaluated();
    void showShareMarker(TeamUpdateResponse.ShareMarker shareMarker);
    void showTeam(TeamDetalisResponse.TeamDetalis teamDetalis);
}
