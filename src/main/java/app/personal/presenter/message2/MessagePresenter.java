/*
 * Drives the message screen: it loads the latest messages, loads a chat list filtered by type and
 * text, and deletes a message. Each method calls showLoading before its request, and each observer
 * calls hideLoading on both its success and error paths, so the indicator stays balanced per
 * request. A 200 code routes the result to showMessages, showChatList or onMessageDeleted, and
 * other codes show the server message.
 */
package app.personal.presenter.message2;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.ChatPersonalListResponse;
import com.nd.truck.data.network.bean.MessageResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class MessagePresenter extends BasePresenter2<MessageView> {

    public MessagePresenter(MessageView baseView) {
        super(baseView);
    }

    public void loadLastMessage() {
        baseView.showLoading();
        addDisposable(apiServer.getLastMessage(), new BaseObserver<MessageResponse>(baseView) {
            @Override
            public void onSuccess(MessageResponse data) {
                if (data.getCode() == 200) {
                    baseView.showMessages(data.getMessage());
                } else {
                    ToastUtils.showShort(data.getMsg() );
                }
                // Sits outside the code check, so loading ends on both 200 and non-200 responses.
                baseView.hideLoading();
            }
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }
        });
    }

    /**
     * The type and message values go straight to getChatList with no local checks.
     */
    public void loadChatList(int type ,String message) {
        baseView.showLoading();
        addDisposable(apiServer.getChatList(type,message), new BaseObserver<ChatPersonalListResponse>(baseView) {
            @Override
            public void onSuccess(ChatPersonalListResponse response) {
                if (response.getCode() == 200) {
                    baseView.showChatList(response.getChatPersonalLists());
                } else {
                    ToastUtils.showShort(response.getMsg() );
                }
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }
        });
    }

    public void deleteMessage(long id) {
        baseView.showLoading();
        addDisposable(apiServer.deleteMessage(id), new BaseObserver<BaseResponse>(baseView) {

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                // A null response skips the code check but still reaches hideLoading below.
                if (data != null) {
                    if ( 200 == data.getCode()) {
                        baseView.onMessageDeleted();
                    } else {
                       ToastUtils.showShort(data.getMsg() );
                    }
                }
                baseView.hideLoading();
            }
        });
    }
}
