/*
 * Handles a CarLicenseView: uploads one license photo, loads car details, and adds a car through a
 * chain that ends in the view's onLicenseLoaded or a notice dialog. addCar hands off to
 * AddCarCallback, which calls isCompass and passes the result to CompassCheckCallback. Both
 * callbacks reach back into this presenter through the static getApiServer and
 * showNoCompassDialogFor accessors.
 */
package app.car.presenter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseFragment;
import com.nd.truck.data.network.api.ApiServer;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.LicenseEntity;
import com.nd.truck.ui.personal.car.model.MyCar;
import com.nd.truck.ui.personal.car.model.NewCarDetail;

import h.o.b.a;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.car.view.CarLicenseView;

public class CarManagePresenter extends BasePresenter2<CarLicenseView> {

    public CarManagePresenter(CarLicenseView view) {
        super(view);
    }

    public static ApiServer getApiServer(CarManagePresenter presenter) {
        return presenter.apiServer;
    }

    public static void showNoCompassDialogFor(CarManagePresenter presenter, String plateNum) {
        presenter.showNoCompassDialog(plateNum);
    }

    /**
     * Single-file form of the license upload, with one part under the form field "resources".
     * Loading is shown first and hidden on every delivered outcome.
     */
    public void uploadLicense(String url) {
        baseView.showLoading();
        MultipartBody.Part[] part = new MultipartBody.Part[1];
        File file = new File(url);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        part[0] = MultipartBody.Part.createFormData("resources", file.getName(), body);

        addDisposable(apiServer.uploadLicense(part), new BaseObserver<BaseEntity<LicenseEntity>>(baseView) {
            @Override
            public void onError(int code, String message) {
                baseView.hideLoading();
                baseView.showError(message);
            }

            @Override
            public void onSuccess(BaseEntity<LicenseEntity> baseResponse) {
                baseView.hideLoading();
                if (baseResponse.code == 200) {
                    baseView.showLicense(baseResponse.data);
                } else {
                    baseView.showError(baseResponse.msg);
                }
            }
        });
    }

    public void loadCarDetail(String carId) {
        addDisposable(apiServer.carDetails(carId), new BaseObserver<NewCarDetail>(baseView) {
            @Override
            public void onSuccess(NewCarDetail carDetail) {
                // Null data with a 200 code is treated as a failure, and this toast ignores
                // AppConfig.enableToast.
                if (200 == carDetail.getCode() && carDetail.getData() != null) {
                    baseView.showCarDetail(carDetail);
                } else {
                    ToastUtils.showShort(carDetail.getMsg());
                }
                // hideLoadings follows both success branches, while onError calls only showError.
                baseView.hideLoadings();
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }

    public void addCar(MyCar car) {
        addDisposable(apiServer.addOrUpdateCar(car), new AddCarCallback(this, baseView, car));
    }

    public final void showNoCompassDialog(String plateNum) {
        // baseView must be a BaseFragment here, or the cast throws ClassCastException before any
        // dialog is built.
        a.a_2 builder = new a.a_2(((BaseFragment) baseView).getActivity());
        Boolean dismissible = false;
        builder.b(dismissible);
        builder.a(dismissible);
        // The plate number is spliced into the message text. The lambda passed to the builder
        // calls onLicenseLoaded, the same view callback that a positive isCompass result triggers.
        builder.a(null, "车辆" + plateNum + "不是通过示例车联平台办理入网服务，无法查看车辆定位。如需办理，请联系客服" + "4000000000", "好的", null, () -> {
                    baseView.onLicenseLoaded();
                }, null, false, R.layout.popup_compass_confirm)
                .v();
    }
}
