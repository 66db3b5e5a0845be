/*
 * View contract that declares no callbacks beyond those inherited from BaseView.
 */
package app.personal.presenter.oil.detail;

import app.base.BaseView;

public interface OilDetailView extends BaseView {


}
