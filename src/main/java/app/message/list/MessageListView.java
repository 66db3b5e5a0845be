/*
 * Callbacks that MessageListPresenter uses to hand back messages, errors and confirmation of a
 * follow.
 */
package app.message.list;

import com.nd.truck.data.network.bean.MessageList;

import app.base.BaseView;

import java.util.List;

public interface MessageListView extends BaseView {

    void showToast(String msg);
    void showMessages(List<MessageList> attentionMessageList);

    void onFocusSuccess();

}
