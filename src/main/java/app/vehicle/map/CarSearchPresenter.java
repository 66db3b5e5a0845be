/*
 * Both methods call goSearch with a plate string and unwrap the nested CarIdNumBeanInclude list.
 * searchCarByNum resolves a single car id. searchCars shows every match. A null or empty result
 * calls showEmpty. A non-200 code toasts the server msg. A transport error goes to showError.
 */
package app.vehicle.map;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.api.CarIdNumBean;
import com.nd.truck.data.network.api.CarIdNumBeanInclude;
import com.nd.truck.data.network.bean.BaseEntity;

import app.base.BaseObserver;
import app.base.BasePresenter2;

/**
 * 车辆搜索的presenter
 */
public class CarSearchPresenter extends BasePresenter2<CarSearchView> {

    public CarSearchPresenter(CarSearchView view) {
        super(view);
    }

    /**
     * 搜索车牌找到具体某辆车carId
     */
    public void searchCarByNum(final String carNum) {
        addDisposable(apiServer.goSearch(carNum), new BaseObserver<BaseEntity<CarIdNumBeanInclude>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseEntity<CarIdNumBeanInclude> model) {
                if (200 == model.getCode()) {
                    CarIdNumBeanInclude include = model.getData();
                    // Checks each layer: the outer data, the inner list, and emptiness. Any of
                    // these missing counts as no results.
                    if (include == null || include.getData() == null || include.getData().isEmpty()) {
                        baseView.showEmpty();
                    } else {
                        // Requires an exact, case-sensitive plate match, and the first match wins.
                        // For example, a search for "A123" that returns "A1234" then "A123" calls
                        // showCarId with the id of the second. If no entry matches exactly, the
                        // view gets no callback at all.
                        for (CarIdNumBean idNumBean : include.getData()) {
                            if (carNum.equals(idNumBean.getCarNum())) {
                                baseView.showCarId(idNumBean.getId());
                                return;
                            }
                        }
                    }
                } else {
                    // Non-200 codes are toasted directly and no view method is called.
                    ToastUtils.showShort(model.getMsg());
                }

            }
        });
    }

    /**
     * Unlike searchCarByNum, this applies no exact-match filter. The whole returned list goes to
     * showCarList.
     */
    public void searchCars(final String carNum) {
        addDisposable(apiServer.goSearch(carNum), new BaseObserver<BaseEntity<CarIdNumBeanInclude>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseEntity<CarIdNumBeanInclude> model) {
                if (200 == model.getCode()) {
                    if (model.getData() == null || model.getData().getData() == null || model.getData().getData().isEmpty()) {
                        baseView.showEmpty();
                    } else {
                        baseView.showCarList(model.getData().getData());
                    }
                } else {
                    ToastUtils.showShort(model.getMsg());
                }

            }
        });
    }
}
