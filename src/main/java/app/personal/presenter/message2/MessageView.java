/*
 * Contract for the message screen: it receives the latest messages, the chat list and a notice
 * that a delete succeeded. showLoading and hideLoading come from the base view.
 */
package app.personal.presenter.message2;

import com.nd.truck.data.network.bean.ChatPersonalListResponse;
import com.nd.truck.data.network.bean.MessageResponse;

import java.util.List;

import app.base.BaseView;

public interface MessageView extends BaseView {
    void showMessages(List<MessageResponse.Message> messageList);
    void onMessageDeleted();
    void showChatList(List<ChatPersonalListResponse.ChatPersonalList> chatPersonalLists);

}
