/*
 * Sends a loaded road list to MyRoadView.showMyRoads when a view is present. On error it shows a
 * fixed toast message instead of notifying the view, so the error path works even when the view is
 * null.
 */
package app.truck.presenter;

import app.core.common.ui.widget.ToastHelper;
import com.nd.truck.net.CommonSubscriber;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;

import java.util.List;

public final class MyRoadSubscriber extends CommonSubscriber<List<? extends MyRoadEntity>> {

    private final MyRoadPresenter.MyRoadView view;

    public MyRoadSubscriber(MyRoadPresenter.MyRoadView view) {
        this.view = view;
    }

    @Override
    public void onSafeError(List<? extends MyRoadEntity> fno, int error) {
        // The error payload and code are ignored.
        ToastHelper.show("请求失败");
    }

    @Override
    public void onSafeNext(List<? extends MyRoadEntity> carResultBean, int arg) {
        if (view != null) {
            view.showMyRoads(carResultBean);
        }
    }

}
