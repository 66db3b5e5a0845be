/*
 * Screen contract that receives the city list loaded by CityPresenter.
 */
package app.city;

import com.nd.truck.data.network.bean.CityResponse;

import app.base.BaseView;

import java.util.List;

public interface CityView extends BaseView {

    void showCities(List<CityResponse.CityItem> cities);
}
