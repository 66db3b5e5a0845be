/*
 * Sends a vehicle's edited attributes to the server and reports the outcome to a CarEditView.
 * editCar copies its arguments into a CarInfoRequest and submits it through apiServer.CarEdit. The
 * observer sends a transport error to showError, a body code of 200 to showCarInfo, and any other
 * code to a short toast.
 */
package truck.car.edit;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.CarInfoRequest;
import com.nd.truck.data.network.bean.CarInfoResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class CarEditPresenter extends BasePresenter2<CarEditView> {

    public CarEditPresenter(CarEditView view) {
        super(view);
    }

    /**
     * Lengths, widths, heights and masses are passed through as given, with no range or sign check
     * here.
     */
    public void editCar(double approvedLoad,
                        String axleNumber,
                        double carHeight,
                        double carLength,
                        double carWidth,
                        String emission,
                        double grossMass,
                        long id,
                        String plateColor,
                        String plateNumber,
                        String powerType,
                        String province,
                        String vehicleType) {
        CarInfoRequest request = new CarInfoRequest();
        request.setApprovedLoad(approvedLoad);
        request.setAxleNumber(axleNumber);
        request.setCarHeight(carHeight);
        request.setCarLength(carLength);
        request.setCarWidth(carWidth);
        request.setEmission(emission);
        request.setGrossMass(grossMass);
        // The id is copied only when non-zero, so passing 0 leaves setId uncalled and the request
        // keeps CarInfoRequest's own default.
        if (id != 0L) {
            request.setId(id);
        }
        request.setPlateColor(plateColor);
        request.setPlateNumber(plateNumber);
        request.setPowerType(powerType);
        request.setProvince(province);
        request.setVehicleType(vehicleType);

        addDisposable(apiServer.CarEdit(request), new BaseObserver<CarInfoResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(CarInfoResponse response) {
                // A body code other than 200, for example 500, shows the server's msg as a toast,
                // and the view gets no showCarInfo call.
                if (response.getCode() == 200) {
                    baseView.showCarInfo(response.getCarInfo());
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });
    }
}
