/*
 * Callback fired when OilDevicePresenter's operation returns code 200.
 */
package app.pellerio.view;

import app.base.BaseView;

public interface OilDeviceView extends BaseView {
    void onOilOperateSuccess();
}
