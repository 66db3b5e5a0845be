/*
 * Callback fired with the role id once the server accepts the selection.
 */
package app.role.pick;

import app.base.BaseView;

public interface PickRoleView extends BaseView {

    void onRoleSelected(int i);
}
