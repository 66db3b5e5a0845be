/*
 * Callbacks for AuthorizationPresenter's list result and for a granted or revoked authorization,
 * identified by the request's carId.
 */
package app.pellerio.view;

import com.nd.truck.ui.pellerio.model.AuthorizationData;

import app.base.BaseView;

public interface AuthorizationView extends BaseView {
    void showAuthorizationList(AuthorizationData data);
    void onUnauthorized(String orgId);
    void onAuthorized(String orgId);
}
