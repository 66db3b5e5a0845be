/*
 * Sends one operation code for a linked oil device and tells an OilDeviceView when the server
 * answers with code 200. Other codes show the server message as a long toast, and request errors
 * go to showError.
 */
package app.pellerio.presenter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.pellerio.view.OilDeviceView;

public class OilDevicePresenter extends BasePresenter2<OilDeviceView> {
    public OilDevicePresenter(OilDeviceView baseView) {
        super(baseView);
    }

    /**
     * The operation value is passed through unchanged, and nothing here checks its range.
     */
    public void operateOilDevice(long linkId, int operation) {
        addDisposable(apiServer.operateOilDevice(linkId, operation),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data.getCode() == 200){
                            baseView.onOilOperateSuccess();
                        }else {
                            ToastUtils.showLong(data.getMsg());
                        }
                    }
                });
    }
}
