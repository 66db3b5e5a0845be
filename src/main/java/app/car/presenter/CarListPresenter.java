/*
 * Lists, searches and deletes cars for a CarListView. loadCars and searchCars send the same
 * carList request with 10 as the first argument and either an empty string or the given carId as
 * the second. They differ in whether results go to showCars or showMoreCars. deleteCarByOwner
 * posts a DeleteByOwnerPost and reports the removed car by id and position.
 */
package app.car.presenter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.ui.personal.car.model.CarList;
import com.nd.truck.ui.personal.car.model.DeleteByOwnerPost;

import java.util.ArrayList;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.car.view.CarListView;

public class CarListPresenter extends BasePresenter2<CarListView> {

    public CarListPresenter(CarListView view) {
        super(view);
    }

    public void loadCars(){
        addDisposable(apiServer.carList(10, ""), new BaseObserver<CarList>(baseView) {
            @Override
            public void onSuccess(CarList carBosList) {
                if (200 == carBosList.getCode()) {
                    // A missing data wrapper or missing inner list is replaced by a new empty
                    // ArrayList, so on code 200 the view gets a list and never null. An empty
                    // non-null list is passed through as is.
                    if(carBosList.getData() == null || carBosList.getData().getData() == null){
                        baseView.showCars(new ArrayList<>());
                    }else{
                        baseView.showCars(carBosList.getData().getData());
                    }
                } else {
                    if (AppConfig.enableToast) {
                        ToastUtils.showShort(carBosList.getMsg());
                    }
                }
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }

    public void searchCars(String carId){
        // Handled the same way as loadCars, but results go to showMoreCars.
        addDisposable(apiServer.carList(10, carId), new BaseObserver<CarList>(baseView) {
            @Override
            public void onSuccess(CarList carList) {
                if (200 == carList.getCode()) {
                    if(carList.getData() == null || carList.getData().getData() == null){
                        baseView.showMoreCars(new ArrayList<>());
                    }else{
                        baseView.showMoreCars(carList.getData().getData());
                    }
                } else {
                    if (AppConfig.enableToast) {
                        ToastUtils.showShort(carList.getMsg());
                    }
                }
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * deletePos is not sent to the server. The observer captures it and returns it to the view
     * together with carId through showCarAuthorized.
     */
    public void deleteCarByOwner(String carId,int deletePos){

        DeleteByOwnerPost post = new DeleteByOwnerPost(carId);
        addDisposable(apiServer.deleteByOwner(post), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 200) {
                    baseView.showCarAuthorized(carId, deletePos);
                } else {
                    // Delete failures toast without checking AppConfig.enableToast, unlike the two
                    // list calls.
                    ToastUtils.showShort(baseResponse.getMsg());
                }
                baseView.hideLoading();
            }
        });
    }
}
