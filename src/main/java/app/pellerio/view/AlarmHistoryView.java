/*
 * Callbacks for AlarmHistoryPresenter: an empty state, a list that replaces the shown history, and
 * a list appended to it.
 */
package app.pellerio.view;

import com.nd.truck.ui.pellerio.model.AlarmData;

import java.util.List;

import app.base.BaseView;

public interface AlarmHistoryView extends BaseView {
    void showAlarmHistoryEmpty();
    void showAlarmHistory(List<AlarmData.DataBeanAlarm.BeanAlarm> dataBeanList);
    void appendAlarmHistory(List<AlarmData.DataBeanAlarm.BeanAlarm> dataBeanList);
}
