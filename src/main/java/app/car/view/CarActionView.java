/*
 * Callback a car screen implements to run its action when triggered.
 */
package app.car.view;

import app.base.BaseView;

public interface CarActionView extends BaseView {
    /**
     * 执行操作
     */
    void onActionClick();

}
