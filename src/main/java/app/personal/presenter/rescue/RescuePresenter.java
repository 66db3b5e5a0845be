/*
 * Searches the rescue list for the logged-in user by keyword and passes the result to RescueView.
 */
package app.personal.presenter.rescue;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.HelpListResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class RescuePresenter extends BasePresenter2<RescueView> {

    public RescuePresenter(RescueView baseView) {
        super(baseView);
    }

    /**
     * Reads the user id from AppContext.userInfo without a null check, so userInfo must be set
     * before this is called. The other arguments are fixed: "", -1, 10 and "". Both kinds of
     * failure end in showRescueEmpty, after the toast or the error.
     */
    public void loadRescueList(String keyword) {
        addDisposable(apiServer.getRescueList(AppContext.userInfo.getId(),
                "",
                -1,
                10,
                keyword,
                ""), new BaseObserver<HelpListResponse>(baseView) {
            @Override
            public void onSuccess(HelpListResponse response) {
                if (response.getCode() == 200) {
                    baseView.showRescueList(response.getData());
                } else {
                    ToastUtils.showShort(response.getMsg());
                    baseView.showRescueEmpty();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                baseView.showError(errorMsg);
                baseView.showRescueEmpty();
            }
        });

    }
}
