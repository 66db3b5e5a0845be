/*
 * Callbacks for the chat screen: the loaded chat users and the text of a message just sent.
 */
package app.personal.presenter.chat;

import com.nd.truck.data.network.bean.ChatListResponse;

import app.base.BaseView;

public interface ChatListView extends BaseView {
    void showChatUsers(ChatListResponse.ChatLists chatUsers);
    void onMessageSent(String message);

}
