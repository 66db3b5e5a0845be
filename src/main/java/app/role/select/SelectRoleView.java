/*
 * Callback fired with the role id after the server accepts it.
 */
package app.role.select;

import app.base.BaseView;

public interface SelectRoleView extends BaseView {

    void onRoleSelected(int i);
}
