/*
 * View contract for RoomBasePresenter that declares nothing beyond BaseView.
 */
package app.room.common;

import app.base.BaseView;

public interface RoomBaseView extends BaseView {
}
