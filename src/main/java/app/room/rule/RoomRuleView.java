/*
 * Callback that receives the room rules list loaded by RoomRulePresenter.
 */
package app.room.rule;

import com.nd.truck.data.network.bean.RoomRuleResponse;

import app.base.BaseView;

import java.util.List;

public interface RoomRuleView extends BaseView {

    void showRoomRules(List<RoomRuleResponse.RoomRule> data);

}
