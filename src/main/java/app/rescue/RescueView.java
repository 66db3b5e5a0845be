/*
 * Callbacks RescuePresenter uses to deliver a loaded rescue site, a successful sign-up and a
 * successful praise.
 */
package app.rescue;

import com.nd.truck.data.network.bean.SiteRescueResponse;

import app.base.BaseView;

public interface RescueView extends BaseView {

    void onSignSuccess();

    void showRescueSite(SiteRescueResponse.SiteRescue sr);

    void onPraiseSuccess(int i);

}
