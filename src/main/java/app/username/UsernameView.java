/*
 * Called after the server accepts a username or phone change with code 200.
 */
package app.username;

import app.base.BaseView;

public interface UsernameView extends BaseView {
    void onUsernameUpdated();
}
