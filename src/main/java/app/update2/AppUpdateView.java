/*
 * View contract with no callbacks beyond BaseView. AppUpdatePresenter uses it.
 */
package app.update2;

import app.base.BaseView;

public interface AppUpdateView extends BaseView {
}
