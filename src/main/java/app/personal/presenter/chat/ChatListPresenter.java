/*
 * Runs a chat conversation: it marks a chat read, loads chat users page by page, and sends a
 * message. Each request is registered through addDisposable with a BaseObserver. Errors go to
 * showError. A 200 code routes the result to showChatUsers or onMessageSent, and any other code
 * shows the server message.
 */
package app.personal.presenter.chat;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.ChatListResponse;
import com.nd.truck.data.network.bean.SendMessageRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class ChatListPresenter extends BasePresenter2<ChatListView> {

    public ChatListPresenter(ChatListView baseView) {
        super(baseView);
    }



    public void markChatRead(long id) {

        addDisposable(apiServer.chatRead(id), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            // A successful response is ignored, so only failures reach the view.
            @Override
            public void onSuccess(BaseResponse response) {

            }
        });
    }


    /**
     * The id, name filter and page number are passed to getChatUser unchanged; paging is left to
     * the caller.
     */
    public void loadChatUsers(long id ,String name,int page) {

        addDisposable(apiServer.getChatUser(id,name,page), new BaseObserver<ChatListResponse>(baseView) {
            @Override
            public void onSuccess(ChatListResponse data) {
                if ( data.getCode() == 200) {
                    baseView.showChatUsers(data.getChatLists());
                } else {
                    ToastUtils.showShort(data.getMsg() );
                }
            }
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void sendMessage(long id,String content) {
        // The third request argument is always 3 for every message sent here.
        addDisposable(apiServer.sendMessage(new SendMessageRequest(id,content,3)), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.getCode() == 200) {
                    // Passes back the locally sent text, not data from the response.
                    baseView.onMessageSent(content);
                } else {
                    ToastUtils.showShort(response.getMsg() );
                }
            }
        });
    }



}
