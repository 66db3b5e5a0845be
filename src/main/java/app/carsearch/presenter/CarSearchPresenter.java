/*
 * Sends a car search request with the given field and model id and passes the outcome to the
 * CarSearchView: the result's data on success, the error message on failure.
 */
package app.carsearch.presenter;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.ui.drivestate.carsearch.SearchResultBean;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class CarSearchPresenter extends BasePresenter2<CarSearchView> {

    public CarSearchPresenter(CarSearchView baseView) {
        super (baseView);
    }

    public void searchCar(String searchField, String modelId) {
        // Only the data field of the wrapped response reaches the view; on failure only the
        // message is shown and the error code is dropped.
        addDisposable(apiServer.searchCar(searchField, modelId),
                new BaseObserver<BaseEntity<SearchResultBean>>(baseView) {

                    @Override
                    public void onError(int errCode, String errMsg) {
                        baseView.showError(errMsg);
                    }

                    @Override
                    public void onSuccess(BaseEntity<SearchResultBean> baseEntity) {
                        baseView.showSearchResult(baseEntity.data);
                    }
                });

    }
}
