/*
 * Fetches a page of messages for a type through apiServer and hands the list to MessageListView.
 */
package app.personal.presenter.message;

import com.nd.truck.data.network.bean.MessageListResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class MessageListPresenter extends BasePresenter2<MessageListView> {

    public MessageListPresenter(MessageListView baseView) {
        super(baseView);
    }

    /**
     * page, pageSize and type are passed through unchanged. On a non-200 code or a request error,
     * the same text goes to both showError and showFailure, so the view receives it through both
     * the generic error callback and its own failure callback.
     */
    public void loadMessages(int page, int pageSize, String type) {
        addDisposable(apiServer.getMessageList(page, pageSize, type), new BaseObserver<MessageListResponse>(baseView) {
            @Override
            public void onSuccess(MessageListResponse response) {
                if (response.getCode()==200){
                    baseView.showMessages(response.getMessageListList());
                }else {
                    baseView.showError(response.getMsg());
                    baseView.showFailure(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                baseView.showError(errorMsg);
                baseView.showFailure(errorMsg);

            }
        });
    }
}
