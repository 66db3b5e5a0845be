/*
 * Callback that receives one alarm's detail from AlarmDetailPresenter.
 */
package app.pellerio.view;

import com.nd.truck.ui.pellerio.model.AlarmDetailBean;

import app.base.BaseView;

public interface AlarmDetailView extends BaseView {
    void showAlarmDetail(AlarmDetailBean data);
}
