/*
 * View contract that adds nothing to BaseView. PendingPresenter uses it.
 */
package app.authentication.pending;

import app.base.BaseView;

public interface PendingView extends BaseView {

}
