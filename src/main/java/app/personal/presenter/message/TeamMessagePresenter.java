/*
 * Loads team messages and approves or refuses team applications through apiServer, reporting to
 * TeamMessageView. The list load chooses between the response's dealing and deal-done lists.
 * passApply and refuseApply each call showLoading before the request, call hideLoading in every
 * outcome, and report the applyId back on success. Non-200 results from the apply calls only show
 * a toast.
 */
package app.personal.presenter.message;

import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.ApplyPassRequest;
import com.nd.truck.data.network.bean.ApplyRefuseRequest;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.MessageListTeamResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class TeamMessagePresenter extends BasePresenter2<TeamMessageView> {

    public TeamMessagePresenter(TeamMessageView baseView) {
        super(baseView);
    }

    public void loadTeamMessages(int page, int pageSize, String type) {
        addDisposable(apiServer.getMessageListTeam(page, pageSize, type), new BaseObserver<MessageListTeamResponse>(baseView) {
            @Override
            public void onSuccess(MessageListTeamResponse response) {
                if (response.getCode()==200){
                    // The dealing list is shown only when StringUtils.isNullStr(type) holds and
                    // that list is non-empty; every other case, including an empty dealing list,
                    // shows the deal-done list. Example: a null type with an empty dealing list
                    // gives getDealDone().
                    if (StringUtils.isNullStr(type)&&!response.getData().getDealing().isEmpty()){
                        baseView.showTeamMessages(response.getData().getDealing());
                    }else {
                        baseView.showTeamMessages(response.getData().getDealDone());
                    }

                }else {
                    baseView.showError(response.getMsg());
                    baseView.showFailure(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                baseView.showError(errorMsg);
                baseView.showFailure(errorMsg);
            }
        });
    }

    public void passApply(String applyId) {
        baseView.showLoading();
        // A non-200 code toasts the message without calling onApplyError, which runs only on
        // request errors; hideLoading still runs either way.
        addDisposable(apiServer.passApply(new ApplyPassRequest(applyId)), new BaseObserver<BaseEntity<Object>>(baseView) {
            @Override
            public void onError(int code, String errorMsg) {
                baseView.showError(errorMsg);
                baseView.hideLoading();
                baseView.onApplyError();
            }

            @Override
            public void onSuccess(BaseEntity<Object> teamListResponse) {
                if (teamListResponse.getCode()==200){
                    baseView.onApplyPassed(applyId);
                }else {
                    ToastUtils.showShort(teamListResponse.getMsg());
                }

                baseView.hideLoading();
            }
        });
    }

    public void refuseApply(String applyId) {
        baseView.showLoading();
        // Refusal sends the applyId with the fixed status "REFUSED" in an ApplyRefuseRequest. The
        // outcomes mirror passApply, with onApplyRefused called on a 200 code.
        addDisposable(apiServer.refuseApply(new ApplyRefuseRequest(applyId,"REFUSED")), new BaseObserver<BaseEntity<Object>>(baseView) {
            @Override
            public void onError(int code, String errorMsg) {
                baseView.showError(errorMsg);
                baseView.hideLoading();
                baseView.onApplyError();
            }

            @Override
            public void onSuccess(BaseEntity<Object> teamListResponse) {
                if (teamListResponse.getCode()==200){
                    baseView.onApplyRefused(applyId);
                }else {
                    ToastUtils.showShort(teamListResponse.getMsg());
                }
                baseView.hideLoading();

            }
        });
    }
}
