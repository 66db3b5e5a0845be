/*
 * Callbacks for TankDetailPresenter. onAlertSettingChanged is reached only from failed
 * alert-setting requests or failed operations 4 and 5.
 */
package app.pellerio.view;

import com.nd.truck.ui.pellerio.model.AlarmUpdateInfo;
import com.nd.truck.ui.pellerio.model.TankDetailInfo;

import app.base.BaseView;

public interface TankDetailView extends BaseView {
    void showUpdateInfo(AlarmUpdateInfo updateInfo);
    void showTankDetail(TankDetailInfo data);
    void onOilOperated(int operation);
    void onTankDeleted();
    void onAlertSettingChanged(int acceptAlert);
}
