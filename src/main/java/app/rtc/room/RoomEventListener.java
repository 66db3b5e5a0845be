/*
 * Callbacks the signalling client raises for room events, each with a payload that Gson parses
 * from the server message's params. The exception is onConnectionLost, which comes from socket
 * teardown.
 */
package app.rtc.room;

import com.nd.truck.ui.room.bean.RoomLoginResponse;
import com.nd.truck.ui.room.bean.RoomMember;

public interface RoomEventListener {
    /**
     * 登录成功的回调
     */
    void onLoginSuccess(RoomLoginResponse roomLoginResponse);

    /**
     * 有成员加入房间
     */
    void onParticipantJoined(RoomLoginResponse.UserInfo userInfo);

    /**
     * 成员变更状态
     */
    void onParticipantUpdated(RoomLoginResponse.UserInfo userInfo);

    /**
     * 有成员离开房间
     */
    void onParticipantLeft(RoomMember roomMember);

    /**
     * 与聊天室的连接中断
     */
    void onConnectionLost(String reason);

    /**
     * 被踢出房间
     */
    void onKickedOut(RoomMember roomMember);
}
