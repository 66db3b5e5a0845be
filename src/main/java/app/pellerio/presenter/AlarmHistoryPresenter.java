/*
 * Requests a car's alarm history through getAlarmHistoryMSG with the fixed value 50 and hands the
 * result to an AlarmHistoryView, either replacing the shown list or adding to it. loadAlarmHistory
 * passes an empty alarm id, while loadFilteredAlarmHistory passes the caller's id.
 */
package app.pellerio.presenter;

import android.text.TextUtils;

import com.nd.truck.ui.pellerio.model.AlarmData;

import java.text.SimpleDateFormat;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.pellerio.view.AlarmHistoryView;

public class AlarmHistoryPresenter extends BasePresenter2<AlarmHistoryView> {
    public AlarmHistoryPresenter(AlarmHistoryView baseView) {
        super(baseView);
    }

    public void loadAlarmHistory(long carId) {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(System.currentTimeMillis());
        addDisposable(apiServer.getAlarmHistoryMSG(carId, 50, ""),
                new BaseObserver<AlarmData>(baseView) {
                    @Override
                    public void onSuccess(AlarmData data) {
                        // A null or empty response message counts as no history and triggers the
                        // empty state. Any other message replaces the shown list with the nested
                        // data list.
                        if (TextUtils.isEmpty(data.getMsg())){
                            baseView.showAlarmHistoryEmpty();
                        }else {
                            //显示列表详细消息
                            baseView.showAlarmHistory(data.getData().getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    public void loadFilteredAlarmHistory(long carId, String alarmId) {
        addDisposable(apiServer.getAlarmHistoryMSG(carId, 50, alarmId),
                new BaseObserver<AlarmData>(baseView) {
                    @Override
                    public void onSuccess(AlarmData data) {
                        if (TextUtils.isEmpty(data.getMsg())){
                            baseView.showAlarmHistoryEmpty();
                        }else {
                            // Unlike loadAlarmHistory, the results are appended to what the view
                            // already holds, though an empty message still switches the view to
                            // its empty state.
                            baseView.appendAlarmHistory(data.getData().getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }
}
