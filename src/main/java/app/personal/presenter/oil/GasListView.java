/*
 * Callbacks for a loaded gas list object and for an empty or failed result.
 */
package app.personal.presenter.oil;

import com.nd.truck.data.network.bean.GasListResponse;

import app.base.BaseView;

public interface GasListView extends BaseView {
    void showGasList(GasListResponse.GasList gasList);

    void showEmpty();
}
