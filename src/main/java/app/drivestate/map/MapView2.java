/*
 * Screen callbacks for map data: a car's map info, a track replay, or notice that no track exists.
 */
package app.drivestate.map;

import com.nd.truck.data.network.api.CarMapBeanInfo;
import com.nd.truck.ui.drivestate.replay.TrackReplayBean;

import app.base.BaseView;

public interface MapView2 extends BaseView {
    void showNoTrackData();

    void showTrackReplay(TrackReplayBean bean);

    void showCarInfo(CarMapBeanInfo carMapBeanInfo);
}
