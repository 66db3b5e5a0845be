/*
 * Observer for a reply delete request that stores the reply id and list position given at
 * construction. It forwards success with both values and errors with the id only, so each
 * anonymous subclass acts on its own reply without capturing locals.
 */
package app.truck.consult.callback;

import com.nd.truck.data.network.bean.BaseResponse;

import app.base.BaseObserver;
import app.base.BaseView;

public abstract class ReplyDeleteCallback extends BaseObserver<BaseResponse> {
    public int position;
    public long replyId;
    public ReplyDeleteCallback(BaseView baseView,long replyId,int position,boolean cancelable) {
        super(baseView,cancelable);
        this.position=position;
        this.replyId=replyId;
    }

    public abstract void handleError(int errorCode, String msg, long replyId);
    public abstract void handleSuccess(BaseResponse response,long replyId,int position);

    @Override
    public void onError(int errorCode, String msg) {
        handleError(errorCode, msg,replyId);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleSuccess(response,replyId,position);
    }
}
