/*
 * Profile screen callbacks. The second argument of showUserInfo is the type passed to
 * loadUserInfo, unchanged.
 */
package app.user.profile;

import com.nd.truck.data.network.bean.OtherUserInfoResponse;

import app.base.BaseView;

public interface UserProfileView extends BaseView {

    void showUserInfo(OtherUserInfoResponse.OtherUserInfo otherUserInfo, int myRole);

    void onFocusSuccess();

    void onKickSuccess();

}
