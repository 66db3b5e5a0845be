/*
 * Callbacks through which the login presenter reports a logged-in user, a third-party login user,
 * or a phone number routed to onAccountNotFound.
 */
package app.login;

import com.nd.truck.data.network.bean.LoginResponse;

import app.base.BaseView;

public interface LoginView extends BaseView {

    void onLoginSuccess(LoginResponse.User response);

    void onThirdLoginSuccess(LoginResponse.User response);

    void onAccountNotFound();
}
