/*
 * Fetches one alarm's history detail by id and passes its payload to an AlarmDetailView, with
 * request errors routed to showError.
 */
package app.pellerio.presenter;

import android.text.TextUtils;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.ui.pellerio.model.AlarmDetailBean;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.pellerio.view.AlarmDetailView;

public class AlarmDetailPresenter extends BasePresenter2<AlarmDetailView> {
    public AlarmDetailPresenter(AlarmDetailView baseView) {
        super(baseView);
    }

    public void loadAlarmDetail(String alarmId) {
        addDisposable(apiServer.getAlarmHistoryDetail(alarmId),
                new BaseObserver<BaseEntity<AlarmDetailBean>>(baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseEntity<AlarmDetailBean> data) {
                        // The detail is shown only when the response message is non-empty. A null
                        // or empty message leaves the view unchanged, with no empty-state
                        // callback, and the response code is not looked at.
                        if (!TextUtils.isEmpty(data.getMsg())){
                            //显示列表详细消息
                            baseView.showAlarmDetail(data.data);
                        }
                    }
                });
    }
}
