/*
 * Callbacks for the payment result's order number string and for the loaded oil number list.
 */
package app.personal.presenter.oil.pay;

import com.nd.truck.data.network.bean.OliNoResponse;

import app.base.BaseView;

import java.util.List;

public interface OilNoView extends BaseView {

    void showPayResult(String orderNo);

    void showOilNos(List<OliNoResponse.OilNo> oilNos);
}
