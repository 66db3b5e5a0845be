/*
 * Receives the raw reply from room creation, and only the room info from a successful room entry.
 */
package app.room.create;

import com.nd.truck.data.network.bean.RoomCreateResponse;
import com.nd.truck.data.network.bean.RoomEnterResponse;

import app.base.BaseView;

public interface RoomView extends BaseView {

    void showCreatedRoom(RoomCreateResponse response);

    void showRoomInfo(RoomEnterResponse.RoomInfo roomInfo);

}
