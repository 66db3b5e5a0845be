/*
 * View contract that adds nothing to BaseView. BlankPresenter uses it.
 */
package app.blank;

import app.base.BaseView;

public interface BlankView extends BaseView {

}
