/*
 * Asks the server for rooms matching a departure, destination and goods type, then passes the list
 * to RoomMatchView with the page number the caller supplied. A 200 code shows the rooms, other
 * codes are toasted, and transport errors go to showError.
 */
package app.room.match;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.RoomListResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class RoomMatchPresenter extends BasePresenter2<RoomMatchView> {

    public RoomMatchPresenter(RoomMatchView baseView) {
        super(baseView);
    }

    public void matchRoom(String departure, String destination, String goodsType, final int page) {
        addDisposable(apiServer.matchRoom(departure, destination, goodsType, 5), new BaseObserver<RoomListResponse>(baseView) {
            @Override
            public void onSuccess(RoomListResponse response) {
                if (response.getCode() == 200) {
                    // page comes from the caller's argument, not from the response.
                    baseView.showRooms(response.getData(), page);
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

}
