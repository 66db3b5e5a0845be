/*
 * Callbacks the account presenter invokes after a username update or phone verification succeeds.
 */
package app.personal.presenter.account;

import app.base.BaseView;

public interface AccountView extends BaseView {
    void onUsernameUpdated();

    void onPhoneVerified();
}
