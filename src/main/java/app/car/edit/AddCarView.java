/*
 * View callback that AddCarPresenter invokes when the add-or-update call returns code 200.
 */
package app.car.edit;

import app.base.BaseView;

public interface AddCarView extends BaseView {

    void onCarAdded();
}
