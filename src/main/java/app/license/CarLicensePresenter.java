/*
 * Drives the vehicle-licence screen. It uploads a licence image as a multipart form and hands the
 * parsed result to the view, and it adds or updates a car and then checks whether that car can be
 * located. The add flow chains two requests: AddCarCallback handles the add reply and, on success,
 * issues the compass check. CompassCheckCallback then either opens the bind guide or shows a
 * dialog naming the plate. Both callbacks reach the view through the outer presenter, and the
 * dialog's builder lambda also opens the bind guide.
 */
package app.license;

import android.content.Context;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.AddCarResponse;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CheckCompassEntity;
import com.nd.truck.data.network.bean.LicenseEntity;
import com.nd.truck.ui.personal.car.model.MyCar;

import h.o.b.a;
import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.base.BaseView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CarLicensePresenter extends BasePresenter2<CarLicenseView> {

    public CarLicensePresenter(CarLicenseView baseView) {
        super(baseView);
    }

    public void addCar(MyCar car) {

        // The car is passed into the callback so the compass-check stage can read its plate number
        // for the dialog.
        addDisposable(apiServer.addOrUpdateCar(car), new AddCarCallback(this, baseView, car));
    }

    /**
     * 车辆无法查看定位时，弹窗提示
     */
    public final void showNonCompassDialog(final String plateNumber) {
        // The view is cast to Context, so it must be a Context such as an Activity, or this throws
        // ClassCastException. The lambda handed to the builder leads to the same openBindGuide
        // call as a car that can be located.
        new a.a_2(((Context)baseView))
                .b(false)
                .a(false)
                .a(null, "车辆" + plateNumber + "不是通过示例平台办理入网服务，无法查看车辆定位。如需办理，请联系客服4000000000", "好的", null,
                        () -> {
                            baseView.openBindGuide();
                        },
                        null, false, R.layout.common_center_dialog)
                .v();
    }

    public void uploadLicense(String path) {
        // The loading indicator shown here is hidden again in both callbacks below.
        baseView.showLoading();
        MultipartBody.Part filePart;
        File file = new File(path);
        RequestBody requestFile =  RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent in form field "resources" under its own name. The RequestBody reads the
        // file only when the request body is written, so a bad path fails during the request, not
        // on this line.
        filePart =  MultipartBody.Part.createFormData("resources", file.getName(), requestFile);
        addDisposable(apiServer.uploadLicense(filePart), new BaseObserver<BaseEntity<LicenseEntity>>(baseView) {

            @Override
            public void onError(int code, String message) {
                baseView.hideLoading();
                baseView.showError(message);
            }

            @Override
            public void onSuccess(BaseEntity<LicenseEntity> licenseEntityBaseEntity) {
                baseView.hideLoading();
                // A reply can arrive without error yet carry a non-200 code. In that case the
                // server's msg is shown as an error and onLicenseUploaded is not called.
                if (licenseEntityBaseEntity.code == 200) {
                    baseView.onLicenseUploaded(licenseEntityBaseEntity.data);
                } else {
                    baseView.showError(licenseEntityBaseEntity.msg);
                }
            }
        });
    }

    /**
     * Observer for the add-or-update reply. It holds the presenter and the car so the nested
     * compass check can reach the view and the plate number.
     */
    class AddCarCallback extends BaseObserver<AddCarResponse> {

        private final CarLicensePresenter presenter;
        private final MyCar car;

        public AddCarCallback(CarLicensePresenter presenter, BaseView baseView, MyCar car) {
            super(baseView);
            this.presenter = presenter;
            this.car = car;
        }

        @Override
        public void onSuccess(AddCarResponse response) {
            // 查询车辆是否已通过平台入网
            if (response.getCode() == 200 && response.data != null) {
                // The returned data, turned into a string, is the key for the compass check. A
                // non-200 code or null data ends the flow with a toast instead.
                addDisposable(presenter.apiServer.isCompass(response.data.toString()),
                        new CompassCheckCallback(this, presenter.baseView, response));
            } else {
                ToastUtils.showShort(response.getMsg());
            }
            // Runs after either branch, so the indicator is hidden as soon as the add reply
            // arrives, before the compass check answers.
            presenter.baseView.hideLoading();
        }

        @Override
        public void onError(int code, String message) {
            presenter.baseView.showError(message);
        }

        /**
         * Second stage of the add flow, choosing between the bind guide and the dialog about the
         * missing location service.
         */
        class CompassCheckCallback extends BaseObserver<BaseEntity<CheckCompassEntity>> {
            private final AddCarCallback addCarCallback;
            private final AddCarResponse response;

            public CompassCheckCallback(AddCarCallback addCarCallback, BaseView baseView, AddCarResponse response) {
                super(baseView);
                this.addCarCallback = addCarCallback;
                this.response = response;
            }

            @Override
            public void onError(int code, String message) {
                // A failed compass check is treated like a car without the service, so the user
                // still sees the dialog.
                showNonCompassDialog(car.getPlateNum());
            }

            @Override
            public void onSuccess(BaseEntity<CheckCompassEntity> entity) {
                // response is the add reply, whose code is already 200 because this observer is
                // only created in that branch. The choice therefore rests on entity.data being
                // present with isCompass true.
                if ((response.getCode() == 200) && (entity.data != null) && entity.data.isCompass) {
                    // 车辆已通过平台入网
                    presenter.baseView.openBindGuide();
                } else {
                    showNonCompassDialog(car.getPlateNum());
                }
            }
        }
    }
}
