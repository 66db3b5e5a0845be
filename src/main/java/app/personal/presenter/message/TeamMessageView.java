/*
 * Callbacks for the team message list, a load failure, and the outcome of passing or refusing an
 * application by id.
 */
package app.personal.presenter.message;

import com.nd.truck.data.network.bean.MessageList;

import app.base.BaseView;

import java.util.List;

public interface TeamMessageView extends BaseView {


    void showTeamMessages(List<MessageList> messageList);

    void showFailure(String errorMsg);

    void onApplyPassed(String id);

    void onApplyRefused(String id);

    void onApplyError();
}
