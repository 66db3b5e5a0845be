/*
 * Callbacks RoomManager uses to report room login, user and member arrivals and departures, and
 * plain text messages to whichever listener was set via setListener.
 */
package app.room.manager;

import com.nd.truck.ui.room.bean.RoomLoginResponse;
import com.nd.truck.ui.room.bean.RoomMember;

public interface RoomEventListener {
    //登录成功后回调房间信息
    void onLoginResponse(RoomLoginResponse loginResponse);

    void onUserJoined(RoomLoginResponse.UserInfo user);

    void onUserLeft(RoomLoginResponse.UserInfo user);

    void onMemberJoined(RoomMember member);

    void onMemberLeft(RoomMember member);

    void onMessage(String msg);
}
