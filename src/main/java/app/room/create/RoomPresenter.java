/*
 * Enters an existing room by id, or creates a new room from a name, a description and a group id.
 * Each is one apiServer call tied to baseView through addDisposable. Results go to RoomView
 * methods and failures go to showError.
 */
package app.room.create;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.RoomCreateRequest;
import com.nd.truck.data.network.bean.RoomCreateResponse;
import com.nd.truck.data.network.bean.RoomEnterRequest;
import com.nd.truck.data.network.bean.RoomEnterResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class RoomPresenter extends BasePresenter2<RoomView> {

    public RoomPresenter(RoomView mvpView) {
        super(mvpView);
    }

    public void enterRoom(long id) {
        addDisposable(apiServer.enterRoom(new RoomEnterRequest(id)), new BaseObserver<RoomEnterResponse>(baseView) {

            @Override
            public void onSuccess(RoomEnterResponse roomEnterResponse) {
                // Only code 200 shows the room info. Other codes toast the server message and
                // leave the view as it is.
                if (roomEnterResponse.getCode() == 200) {
                    baseView.showRoomInfo(roomEnterResponse.getRoomInfo());
                } else {
                    ToastUtils.showShort(roomEnterResponse.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void createRoom(String name, String description, int groupId) {
        addDisposable(apiServer.createRoom(new RoomCreateRequest(name, description, groupId)),
                new BaseObserver<RoomCreateResponse>(baseView) {
                    @Override
                    public void onSuccess(RoomCreateResponse roomCreateResponse) {
                        // The whole response reaches showCreatedRoom without a code check, so the
                        // view also receives replies whose code is not 200 and must read the code
                        // itself.
                        baseView.showCreatedRoom(roomCreateResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                });
    }
}
