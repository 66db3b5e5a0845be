/*
 * Callbacks for a loaded rescue list object and for an empty or failed result.
 */
package app.personal.presenter.rescue;

import com.nd.truck.data.network.bean.HelpListResponse;

import app.base.BaseView;

public interface RescueView extends BaseView {
    void showRescueList(HelpListResponse.HelpList data);

    void showRescueEmpty();
}
