/*
 * Presenter for RoomBaseView that adds nothing beyond the BasePresenter2 constructor.
 */
package app.room.common;

import app.base.BasePresenter2;

public class RoomBasePresenter extends BasePresenter2<RoomBaseView> {

    public RoomBasePresenter(RoomBaseView baseView) {
        super(baseView);
    }

}
