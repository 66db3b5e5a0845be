/*
 * Fetches, for a car model, either its map info or its track replay between two times, and hands
 * each to a MapView2. Errors go to showError. The replay path also brackets the request with
 * showLoading and hideLoading, and sends empty results to showNoTrackData.
 */
package app.drivestate.map;

import com.nd.commonlibrary.utils.EmptyUtils;
import com.nd.truck.data.network.api.CarMapBeanInfo;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.ui.drivestate.replay.TrackReplayBean;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class MapPresenter extends BasePresenter2<MapView2> {

    public MapPresenter(MapView2 baseView) {
        super (baseView);
    }

    /**
     * 从服务器获取车辆信息
     */
    public void loadCarInfo(String carModel) {
        // Unlike loadTrackReplay, no loading indicator is shown here; the view receives only the
        // response's data field.
        addDisposable(apiServer.getCarInfoForMap(carModel),
                new BaseObserver<BaseEntity<CarMapBeanInfo>>(baseView) {

                    @Override
                    public void onError(int errCode, String errMsg) {
                        baseView.showError(errMsg);
                    }

                    @Override
                    public void onSuccess(BaseEntity<CarMapBeanInfo> baseEntity) {
                        baseView.showCarInfo(baseEntity.data);

                    }
                });
    }

    public void loadTrackReplay(String carModel, String beginTime, String endTime) {
        // Shown before the request starts; both callbacks hide it, so it is cleared on success and
        // failure alike.
        baseView.showLoading();
        addDisposable(apiServer.getTrackReplay(carModel, beginTime, endTime),
                new BaseObserver<BaseEntity<TrackReplayBean>>(baseView) {

                    @Override
                    public void onError(int errCode, String errMsg) {
                        baseView.hideLoading();
                        baseView.showError(errMsg);
                    }

                    @Override
                    public void onSuccess(BaseEntity<TrackReplayBean> baseEntity) {
                        baseView.hideLoading();
                        // Replay data that EmptyUtils.isEmpty judges empty goes to showNoTrackData
                        // instead of being drawn.
                        if (EmptyUtils.isEmpty(baseEntity.data)) {
                            baseView.showNoTrackData();
                        } else {
                            baseView.showTrackReplay(baseEntity.data);
                        }

                    }
                });
    }

}
