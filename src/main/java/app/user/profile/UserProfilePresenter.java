/*
 * Handles the network actions of a profile screen: following the shown user, loading that user's
 * info, and removing a member from a team. Each call goes through addDisposable with a
 * BaseObserver on baseView. Code 200 triggers the matching UserProfileView callback, and any other
 * code toasts the server message.
 */
package app.user.profile;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.FocusRequest;
import com.nd.truck.data.network.bean.OtherUserInfoResponse;
import com.nd.truck.data.network.bean.TeamKickRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class UserProfilePresenter extends BasePresenter2<UserProfileView> {
    public UserProfilePresenter(UserProfileView mvpView) {
        super(mvpView);
    }


    public void focusUser(long contentId) {
        // Sends contentId together with the current user's id, read from AppContext.userInfo,
        // which must be set before the call. MessageListPresenter.focusContent builds the same
        // request.
        addDisposable(apiServer.contentFocus(new FocusRequest(contentId, AppContext.userInfo.getId())), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.getCode() == 200) {
                    baseView.onFocusSuccess();
                } else{
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * type is not sent to the server. It is only carried through to showUserInfo, where the view
     * receives it as myRole.
     */
    public void loadUserInfo(long userId, int type) {
        addDisposable(apiServer.getOtherUserInfo(userId), new BaseObserver<OtherUserInfoResponse>(baseView) {

            @Override
            public void onSuccess(OtherUserInfoResponse response) {
                if (response.getCode() == 200) {

                    baseView.showUserInfo(response.getData(), type);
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

    /**
     * Posts teamId and memberId as a TeamKickRequest, and onKickSuccess fires only on code 200.
     */
    public void kickTeamMember(long teamId, long memberId) {
        addDisposable(apiServer.teamKick(new TeamKickRequest(teamId, memberId)), new BaseObserver<BaseResponse>(baseView) {

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.getCode() == 200) {
                    baseView.onKickSuccess();
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });
    }
}
