package app.account;

import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;

import app.base.BaseView;

/**
 * Callbacks the account presenter invokes after its requests finish.
 */
public interface AccountView extends BaseView {
    void showAuthenticationDisplay(AuthenticationDisplayResponse.AuthenticationDisplay authenticationDisplay);

    void onUnbindSuccess();

    void onLoginExpired();

    /** The server has answered the logout request (or could not be reached). */
    void onLoggedOut();
}
