/*
 * Handles a single tank's detail screen through a TankDetailView: loading its detail, checking for
 * an update, deleting its box, switching alert acceptance and sending oil-device operations. Each
 * call issues one request. Except for setAcceptAlert, each reports a 200 code to a matching view
 * method and other codes as a long toast of the server message. Request errors go to showError,
 * and for oil operations that text is prefixed with the error code.
 */
package app.pellerio.presenter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.ui.personal.car.model.DeleteBosPost;
import com.nd.truck.ui.pellerio.model.AlarmUpdateInfo;
import com.nd.truck.ui.pellerio.model.TankDetailInfo;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.pellerio.view.TankDetailView;

public class TankDetailPresenter extends BasePresenter2<TankDetailView> {

    public TankDetailPresenter(TankDetailView baseView) {
        super(baseView);
    }

    public void deleteBox(String carId) {
        // The car id is sent in a DeleteBosPost body. On 200 the view learns only that the
        // deletion happened.
        DeleteBosPost deleteBosPost = new DeleteBosPost();
        deleteBosPost.setCarId(carId);

        addDisposable(apiServer.deleteBox(deleteBosPost),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data.getCode() == 200){
                            baseView.onTankDeleted();
                        }else {
                            ToastUtils.showLong(data.getMsg());
                        }
                    }
                });
    }

    public void checkUpdate(long carId){
        addDisposable(apiServer.checkTheUpdate(carId),
                new BaseObserver<BaseEntity<AlarmUpdateInfo>>(baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseEntity<AlarmUpdateInfo> data) {
                        // On 200, the response's data payload goes to showUpdateInfo as is.
                        if (200 == data.getCode()) {
                            baseView.showUpdateInfo(data.data);
                        } else {
                            ToastUtils.showLong(data.getMsg());
                        }
                    }
                });
    }

    public void setAcceptAlert(long id, int acceptAlert) {
        addDisposable(apiServer.setAcceptAlert(id, acceptAlert),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Only a non-200 answer reaches the view: it calls onAlertSettingChanged
                        // with the requested value and toasts the message. A 200 answer produces
                        // no callback.
                        if (200 != data.getCode()){
                            baseView.onAlertSettingChanged(acceptAlert);
                            ToastUtils.showLong(data.getMsg());
                        }
                    }
                });
    }

    public void loadTankDetail(long carId) {
        addDisposable(apiServer.getTankInfoDetail(carId),
                new BaseObserver<BaseEntity<TankDetailInfo>>(baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseEntity<TankDetailInfo> data) {
                        if (200 == data.getCode()) {
                            baseView.showTankDetail(data.data);
                        } else {
                            ToastUtils.showLong(data.getMsg());
                        }
                    }
                });
    }

    /**
     * equipId and acceptAlert are sent as the two arguments of operateOilDevice, the same endpoint
     * that OilDevicePresenter calls.
     */
    public void operateOilDevice(long equipId, int acceptAlert) {
        addDisposable(apiServer.operateOilDevice(equipId, acceptAlert),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        // The error text joins the code and the message; for example, code 500
                        // with msg "fail" shows "500:fail".
                        baseView.showError(code+":"+msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (200 == data.getCode()) {
                            baseView.onOilOperated(acceptAlert);
                        } else {
                            // Operations 4 and 5 also notify onAlertSettingChanged on failure, the
                            // same callback setAcceptAlert uses. Other values only show the toast.
                            if (acceptAlert==4||acceptAlert==5){
                                baseView.onAlertSettingChanged(acceptAlert);
                            }
                            // The toast carries the numeric code ahead of the message, in the same
                            // code:message form as onError.
                            ToastUtils.showLong(data.getCode()+":"+data.getMsg());
                        }
                    }
                });
    }
}
