/*
 * Fetches a rescue site's details, sends a praise for a rescue and submits a sign-up for it,
 * reporting each result to the RescueView given to the constructor. Each method builds a call on
 * apiServer, pairs it with a BaseObserver bound to the same view, and hands both to addDisposable
 * from BasePresenter2. A response counts as success only when its code is 200. Other codes and
 * transport errors go to the view or to a toast, depending on the method.
 */
package app.rescue;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.PraiseRequest;
import com.nd.truck.data.network.bean.RescueSignRequest;
import com.nd.truck.data.network.bean.SiteRescueResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import java.text.SimpleDateFormat;

public class RescuePresenter extends BasePresenter2<RescueView> {

    public RescuePresenter(RescueView baseView) {
        super(baseView);
    }

    public void loadRescueSite(final long id) {
        // The current time is formatted with millisecond precision: date, time, a space, then
        // three millisecond digits. It is sent along with the site id.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(System.currentTimeMillis()); //设置日期格式
        addDisposable(apiServer.getRescueSiteDetails(10, dateStr, id), new BaseObserver<SiteRescueResponse>(baseView) {
            @Override
            public void onSuccess(SiteRescueResponse response) {
                // A non-200 result is only shown as a short toast, while transport errors go
                // through the view's showError.
                if (response.getCode() == 200) {
                    baseView.showRescueSite(response.getData());
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void praiseRescue(long id, final int praise) {
        // The praise argument does not go into the request; it is only handed back to
        // onPraiseSuccess after a 200 code.
        addDisposable(apiServer.addRescuePraise(new PraiseRequest(0, 1, id)), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.getCode() == 200)
                    baseView.onPraiseSuccess(praise);
                else
                    baseView.showError(response.getMsg());
            }
        });
    }

    public void signRescue(long id, String userName, String phoneNumber) {
        addDisposable(apiServer.rescueSign(new RescueSignRequest(userName, phoneNumber, id)), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Unlike praiseRescue, a non-200 sign-up result is toasted rather than sent to
                // showError.
                if (response.getCode() == 200)
                    baseView.onSignSuccess();
                else
                    ToastUtils.showShort(response.getMsg());
            }
        });
    }

}
