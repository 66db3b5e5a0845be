/*
 * Callback that shows matched rooms along with the caller's page number.
 */
package app.room.match;

import com.nd.truck.data.network.bean.RoomListResponse;

import app.base.BaseView;

public interface RoomMatchView extends BaseView {

    void showRooms(RoomListResponse.RoomList td, int page);

}
