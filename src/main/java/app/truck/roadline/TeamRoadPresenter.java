/*
 * Presenter that requests the current user's team road and passes the response data to the road
 * line choose screen.
 */
package app.truck.roadline;

import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.ShareAndAreaResponse;
import com.nd.truck.ui.fleet.counsel.chooseroad.RoadLineChooseActivity;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class TeamRoadPresenter extends BasePresenter2<RoadLineChooseActivity> {
    public TeamRoadPresenter(RoadLineChooseActivity baseView) {
        super(baseView);
    }

    public void loadTeamRoad() {
        addDisposable(
                apiServer.getTeamRoad(AppContext.userInfo.getId()),
                new BaseObserver<BaseEntity<ShareAndAreaResponse>>(baseView) {

                    @Override
                    public void onSuccess(BaseEntity<ShareAndAreaResponse> entity) {
                        baseView.showRoadFromResponse(entity.data);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                }
        );
    }

}
