/*
 * Callbacks through which CarDetailPresenter hands chart data, car details and switch rollbacks to
 * the screen.
 */
package com.nd.truck.ui.drivestate.cardetail;

import com.nd.truck.ui.drivestate.drivedynamic.CarMoreBean;

import app.base.BaseView;

public interface CarDetailView  extends BaseView {
    void setChatInfo(CarChartBean bean);
    void setCarMoreInfo(CarMoreBean bean);
    void resetSwitch();
}
