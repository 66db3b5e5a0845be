/*
 * Sends a user's supplementary text for an alarm to the server and reports the outcome to a
 * HelpSupplementView. A 200 code hands the text back to the view, any other code shows the server
 * message as a short toast, and request errors go to showError.
 */
package app.pellerio.help;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.HelpSupplementRequest;
import com.nd.truck.data.network.bean.PublishOneStepResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class HelpSupplementPresenter extends BasePresenter2<HelpSupplementView> {

    public HelpSupplementPresenter(HelpSupplementView baseView) {
        super(baseView);
    }

    public void requestHelpSupplement(long alarmId, String supplement) {
        HelpSupplementRequest request = new HelpSupplementRequest(supplement, alarmId);
        addDisposable(apiServer.helpSupplement(request), new BaseObserver<PublishOneStepResponse>(baseView) {
            @Override
            public void onSuccess(PublishOneStepResponse data) {
                // The text passed to showSupplementSaved is the local argument captured by this
                // observer, not anything read from the response.
                if (data.getCode()==200){
                    baseView.showSupplementSaved(supplement);
                }else {
                    ToastUtils.showShort(data.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
