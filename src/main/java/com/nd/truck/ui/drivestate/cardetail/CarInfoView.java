/*
 * Callback through which CarInfoPresenter delivers the loaded vehicle record.
 */
package com.nd.truck.ui.drivestate.cardetail;

import app.base.BaseView;

public interface CarInfoView extends BaseView {
    void setData(CarInfoBean carInfoBean);
}
