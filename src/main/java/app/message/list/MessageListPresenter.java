/*
 * Drives a message list screen through the shared apiServer. One call fetches a page of messages
 * for a team, and another follows a content item for the current user. Each request goes to
 * addDisposable with a BaseObserver built on baseView. Results reach the screen only through
 * MessageListView methods or a short toast.
 */
package app.message.list;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.FocusRequest;
import com.nd.truck.data.network.bean.MessageListResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class MessageListPresenter extends BasePresenter2<MessageListView> {

    public MessageListPresenter(MessageListView mvpView) {
        super(mvpView);
    }

    /**
     * Passes page, pageSize and teamId straight to the list endpoint. A reply with a code other
     * than 200 sends the server message to both showError and showToast, and a transport failure
     * goes to the same two calls.
     */
    public void loadMessages(int page, int pageSize,String teamId) {
        addDisposable(apiServer.getMessageList(page, pageSize, teamId), new BaseObserver<MessageListResponse>(baseView) {
            @Override
            public void onSuccess(MessageListResponse messageListResponse) {
                if (messageListResponse.getCode() == 200) {
                    baseView.showMessages(messageListResponse.getMessageListList());
                }else {
                    baseView.showError(messageListResponse.getMsg());
                    baseView.showToast(messageListResponse.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.showToast(msg);
            }
        });

    }
    public void focusContent(long contentId) {
        // AppContext.userInfo must be set before this call, because its id is read while the
        // request is being built.
        addDisposable(apiServer.contentFocus(new FocusRequest(contentId, AppContext.userInfo.getId())), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.getCode() == 200) {
                    baseView.onFocusSuccess();
                } else{
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
