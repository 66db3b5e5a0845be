/*
 * Callbacks for SplashPresenter's silent login result and for a failed banner request.
 */
package app.splash;

import com.nd.truck.data.network.bean.LoginResponse;

import app.base.BaseView;

public interface SplashView extends BaseView {

    void onLoginSuccess(LoginResponse.User data);

    void onLoginFailed();

    void onBannerFailed();

}
