/*
 * Drives the bound-device screen through an EquipmentView: it loads the device list, binds a box
 * by device id, checks a device and applies for authorization. loadEquipment and appendEquipment
 * call the same endpoint and differ only in whether the list replaces or extends what the view
 * shows. Code-checked calls pass a 200 result to the view and otherwise show a long toast of the
 * server message, while every request error goes to showError.
 */
package app.pellerio.presenter;

import com.nd.commonlibrary.utils.ObjectUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.ui.pellerio.model.ApplyAuthorizationRequest;
import com.nd.truck.ui.pellerio.model.CarData;
import com.nd.truck.ui.pellerio.model.CheckDevice;
import com.nd.truck.ui.pellerio.model.EquipmentData;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.pellerio.view.EquipmentView;

public class EquipmentPresenter extends BasePresenter2<EquipmentView> {
    public EquipmentPresenter(EquipmentView baseView) {
        super(baseView);
    }

    /**
     * Replaces the shown list. When ObjectUtil.isEmpty reports the nested list empty, the empty
     * state is shown instead.
     */
    public void loadEquipment(){
        addDisposable(apiServer.getEquipment(),
                new BaseObserver<CarData>(baseView) {
                    @Override
                    public void onSuccess(CarData data) {
                        if (ObjectUtil.isEmpty(data.getData().getData())){
                            //显示没有数据效果
                            baseView.showEquipmentEmpty();
                        }else{
                            //显示绑定设备列表
                            baseView.showEquipmentList(data.getData().getData());
                        }
                        // The loading indicator is hidden after either branch on success. On
                        // error, only showError is called here.
                        baseView.hideLoading();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    public void bindBox(long orgId, String deviceId){
        // orgId and deviceId are wrapped in the same CheckDevice body that checkDevice uses, but
        // here they go to the binding endpoint.
        addDisposable(apiServer.bindingBox(new CheckDevice(orgId, deviceId)),
                new BaseObserver<EquipmentData>(baseView) {
                    @Override
                    public void onSuccess(EquipmentData data) {
                        if (data.getCode() == 200){
                            //显示绑定状态
                            baseView.showBindResult(data);
                        }else {
                            ToastUtils.showLong(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    public void applyAuthorization(String orgId){
        addDisposable(apiServer.applyAuthorization(new ApplyAuthorizationRequest(orgId)),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // The view gets the string "0" on a 200 code and the server message
                        // otherwise, so it tells the two cases apart by comparing against "0".
                        if (data.getCode() == 200){
                            baseView.showAuthorizationApplied("0");
                        }else {
                            baseView.showAuthorizationApplied(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    /**
     * Uses the same request and empty check as loadEquipment, but a non-empty list is appended
     * rather than shown afresh. An empty result still switches the view to the empty state.
     */
    public void appendEquipment(){
        addDisposable(apiServer.getEquipment(),
                new BaseObserver<CarData>(baseView) {
                    @Override
                    public void onSuccess(CarData data) {
                        if (ObjectUtil.isEmpty(data.getData().getData())){
                            //显示没有数据效果
                            baseView.showEquipmentEmpty();
                        }else{
                            //显示绑定设备列表
                            baseView.appendEquipmentList(data.getData().getData());
                        }
                        baseView.hideLoading();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    public void checkDevice(long linkId, String deviceId){
        // linkId fills the CheckDevice constructor slot that bindBox fills with orgId.
        addDisposable(apiServer.getCheckDevice(new CheckDevice(linkId, deviceId)),
                new BaseObserver<EquipmentData>(baseView) {
                    @Override
                    public void onSuccess(EquipmentData data) {
                        if (data.getCode() == 200){
                            baseView.showCheckDeviceResult(data);
                        }else {
                            ToastUtils.showLong(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }
}
