/*
 * Enters a room, searches its teams by keyword and joins a team, passing each result to the
 * RoomEnterView given at construction. All three methods follow one pattern: an apiServer call is
 * paired with a BaseObserver and registered through addDisposable. A code of 200 forwards the
 * payload to the view, any other code is shown as a short toast, and transport errors go to
 * showError. The presenter keeps no fields of its own.
 */
package app.room.enter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.EnterTeamRequest;
import com.nd.truck.data.network.bean.RoomEnterRequest;
import com.nd.truck.data.network.bean.RoomEnterResponse;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamListResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class RoomEnterPresenter extends BasePresenter2<RoomEnterView> {

    public RoomEnterPresenter(RoomEnterView baseView) {
        super(baseView);
    }

    public void enterRoom(long roomId) {
        addDisposable(apiServer.enterRoom(new RoomEnterRequest(roomId)), new BaseObserver<RoomEnterResponse>(baseView) {
            @Override
            public void onSuccess(RoomEnterResponse response) {
                if (response.getCode() == 200) baseView.showRoomInfo(response.getRoomInfo());
                else ToastUtils.showShort(response.getMsg());
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * push is not sent to the server; it is handed back unchanged to showTeams as its isMore
     * argument.
     */
    public void searchTeams(long id, String keyword, boolean push) {
        addDisposable(apiServer.roadSearch(10, id, keyword), new BaseObserver<TeamListResponse>(baseView) {
            @Override
            public void onSuccess(TeamListResponse response) {
                if (response.getCode() == 200) baseView.showTeams(response.getData(), push);
                else ToastUtils.showShort(response.getMsg());
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * The caller builds the whole EnterTeamRequest, and it is sent as given.
     */
    public void enterTeam(EnterTeamRequest request) {
        addDisposable(apiServer.teamEnter(request), new BaseObserver<TeamDetalisResponse>(baseView) {
            @Override
            public void onSuccess(TeamDetalisResponse response) {
                if (response.getCode() == 200) baseView.showTeamDetails(response.getTeamDetalis());
                else ToastUtils.showShort(response.getMsg());
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

}
