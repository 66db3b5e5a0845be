/*
 * Callback invoked after the disturb request returns code 200.
 */
package app.personal.presenter.disturb;

import app.base.BaseView;

public interface DisturbView extends BaseView {
    void onDisturbSet();
}
