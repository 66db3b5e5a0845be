/*
 * Callbacks for a loaded list of oil orders and for an empty or failed result.
 */
package app.personal.presenter.oil.order;

import com.nd.truck.data.network.bean.OilOrderResponse;

import app.base.BaseView;

import java.util.List;

public interface OilOrderView extends BaseView {

    void showOrders(List<OilOrderResponse.Order> data);

    void showOrderEmpty();
}
