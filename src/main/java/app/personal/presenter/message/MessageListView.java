/*
 * Adds to BaseView a callback for a loaded message list and one for a failed load.
 */
package app.personal.presenter.message;

import com.nd.truck.data.network.bean.MessageList;

import app.base.BaseView;

import java.util.List;

public interface MessageListView extends BaseView {

    void showMessages(List<MessageList> messageListList);

    void showFailure(String errorMsg);
}
