/*
 * Presenter for one consult thread: it loads the consult detail and pages of replies, in an
 * ordinary and a group variant, and deletes single replies, handing each result to the attached
 * ConsultView. Every request goes through addDisposable with an anonymous BaseObserver subclass.
 * Both delete paths share pendingDeleteIds, so a reply id with a delete already in flight on
 * either path is not sent again until that request's callback fires.
 */
package app.truck.consult;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.TimeUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.ConsultDetailResponse;
import com.nd.truck.data.network.bean.ConsultReplyListResponse;
import com.nd.truck.data.network.bean.CounselDeleteReplyRequest;
import com.nd.truck.data.network.bean.CounselReplyBean;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.truck.consult.callback.ReplyDeleteCallback;

import java.util.LinkedList;
import java.util.List;

public class ConsultPresenter extends BasePresenter2<ConsultView> {
    /**
     * Consult id used by every detail and reply request here; set once in the constructor.
     */
    public long consultId;
    /**
     * Page size sent with both reply list requests.
     */
    public int pageSize=10;
    /**
     * Reply ids whose delete request is in flight: an id is added just before the request and
     * removed when its callback reports success or error.
     */
    public LinkedList<Long> pendingDeleteIds=new LinkedList<>();
    public ConsultPresenter(ConsultView view,long consultId) {
        super(view);
        this.consultId=consultId;
    }

    /**
     * 删除单条评论
     * */
    public void deleteReply(final int index, final long replyId){
        // Example: two quick delete taps on reply 42 send one request; the second call returns
        // here until the first finishes.
        if(pendingDeleteIds.contains(replyId)) return;//防止重复删除
        pendingDeleteIds.add(replyId);
        // The index is stored in the callback and handed back unchanged as position, so it refers
        // to the list as it stood when deletion was requested.
        addDisposable(apiServer.deleteConsultReply(new CounselDeleteReplyRequest(replyId)),
                new ReplyDeleteCallback(baseView,replyId,index,true) {
                    @Override
                    public void handleError(int errorCode, String msg, long replyId) {
                        //删除失败，去除pendingDeleteIds
                        pendingDeleteIds.remove(replyId);
                    }

                    @Override
                    public void handleSuccess(BaseResponse response, long replyId, int position) {
                        //DeleteIds是否被移除干净
                        if(pendingDeleteIds.remove(replyId)){
                            baseView.onReplyDeleted(replyId,position);
                        }
                    }
                });
    }

    /**
     * Service timestamp of the latest reply list request, sent with it; each load overwrites it.
     */
    public String serviceTimestamp;

    /**
     * Requests a page of ordinary replies for consultId and passes the returned list to
     * showReplies as is; an error is only logged.
     */
    public void loadReplies(){
        // Refreshed before the request is built, so the field matches the value just sent.
        serviceTimestamp=TimeUtils.getServiceTimeStamp();
        addDisposable(
                apiServer.getConsultReplyList(pageSize,consultId,serviceTimestamp),
                new BaseObserver<ConsultReplyListResponse>(baseView,false) {
                    @Override
                    public void onSuccess(ConsultReplyListResponse response) {
                        List<CounselReplyBean>beans=response.getData();
                        baseView.showReplies(beans);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        LogUtil.e(msg);
                    }
                }
        );
    }

    /**
     * Group counterpart of loadConsultDetail; its error override is empty, so a failure leaves the
     * view unchanged here.
     */
    public void loadGroupDetail(){
        addDisposable(
                apiServer.getGroupConsultDetail(consultId),
                new BaseObserver<ConsultDetailResponse>(baseView,false) {
                    @Override
                    public void onSuccess(ConsultDetailResponse response) {
                        baseView.showConsultDetail(response.getData());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                }
        );
    }
    /**
     * Group counterpart of loadReplies that also sends lastId to the server with the page size;
     * the result goes straight to showReplies.
     */
    public void loadGroupReplies(String lastId){
        serviceTimestamp=TimeUtils.getServiceTimeStamp();
        addDisposable(
                apiServer.getGroupConsultReplyList(pageSize,consultId,serviceTimestamp,lastId),
                new BaseObserver<ConsultReplyListResponse>(baseView,false) {
                    @Override
                    public void onSuccess(ConsultReplyListResponse response) {
                        List<CounselReplyBean>beans=response.getData();
                        baseView.showReplies(beans);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        LogUtil.e(msg);
                    }
                }
        );
    }

    /**
     * Fetches the ordinary consult detail and passes its data to showConsultDetail; the error
     * override does nothing.
     */
    public void loadConsultDetail(){
       addDisposable(
               apiServer.getConsultDetail(consultId),
               new BaseObserver<ConsultDetailResponse>(baseView,false) {
                   @Override
                   public void onSuccess(ConsultDetailResponse response) {
                       baseView.showConsultDetail(response.getData());
                   }

                   @Override
                   public void onError(int errorCode, String msg) {

                   }
               }
       );
    }

    /**
     * 删除群聊单条评论
     * */
    public void deleteGroupReply(final int index, final long replyId){
        // Same guard and bookkeeping as deleteReply on the same pendingDeleteIds, so one id cannot
        // be pending on both paths at once.
        if(pendingDeleteIds.contains(replyId)) return;//防止重复删除
        pendingDeleteIds.add(replyId);
        addDisposable(apiServer.deleteGroupConsultReply(new CounselDeleteReplyRequest(replyId)),
                new ReplyDeleteCallback(baseView,replyId,index,true) {
                    @Override
                    public void handleError(int errorCode, String msg, long replyId) {
                        //删除失败，去除pendingDeleteIds
                        pendingDeleteIds.remove(replyId);
                    }

                    @Override
                    public void handleSuccess(BaseResponse response, long replyId, int position) {
                        //DeleteIds是否被移除干净
                        if(pendingDeleteIds.remove(replyId)){
                            baseView.onReplyDeleted(replyId,position);
                        }
                    }
                });
    }
}
