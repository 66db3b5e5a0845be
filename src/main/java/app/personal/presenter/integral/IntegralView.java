/*
 * Contract that receives the level data the integral presenter loads.
 */
package app.personal.presenter.integral;

import com.nd.truck.data.network.bean.IntegralResponse;

import app.base.BaseView;

public interface IntegralView extends BaseView {
    void showIntegral(IntegralResponse.Intergral bean);

}
