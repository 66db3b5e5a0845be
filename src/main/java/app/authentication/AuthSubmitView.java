/*
 * Receives the reply once both authentication images are accepted with code 200.
 */
package app.authentication;

import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;

import app.base.BaseView;

public interface AuthSubmitView extends BaseView {
    void onAuthenticationSubmitted(AuthenticationDisplayResponse authenticationDisplayResponse);
}
