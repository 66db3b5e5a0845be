/*
 * Loads a consult list page by page, deletes consults, and pushes the results to a
 * ConsultListView. refresh and refreshGroup reset pageSize to 10 and take a fresh server
 * timestamp. loadMore then asks again for the whole list with pageSize grown by 10, anchored to
 * that same timestamp. loadMore results and failures are applied only while timeStamp still
 * matches, so a refresh in between makes them drop out.
 */
package app.consult.list;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.TimeUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.ConsultBean;
import com.nd.truck.data.network.bean.ConsultListResponse;
import com.nd.truck.data.network.bean.CounselDeleteRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.truck.consult.callback.ReplyDeleteCallback;
import app.truck.consult.callback.TaggedCallback;

import java.util.LinkedList;
import java.util.List;

public class ConsultListPresenter extends BasePresenter2<ConsultListView> {
    /**
     * Number of items requested in one call; it starts at 10 and grows by 10 with each loadMore,
     * so it also counts everything loaded so far.
     */
    public int pageSize = 10;

    /**
     * Server time taken at the last refresh; it is null until refresh or refreshGroup runs, and
     * loadMore calls equals on it, so one of them must come first.
     */
    public String timeStamp;

    /**
     * Ids whose delete request has been sent and not yet answered.
     */
    public LinkedList<Long> pendingDeleteIds = new LinkedList<>();

    public long consultId;
    public String groupId;

    /**
     * Sets only consultId, which refresh and loadMore use; groupId stays null.
     */
    public ConsultListPresenter(ConsultListView baseView, long consultId) {
        super(baseView);
        this.consultId = consultId;
    }
    public ConsultListPresenter(ConsultListView baseView, String groupId) {
        super(baseView);
        this.groupId = groupId;
    }

    public void loadMore() {
        // Grows the page before the call; onError takes the 10 back.
        pageSize = pageSize + 10;
        // Captured so onError can tell whether a refresh ran while this request was out.
        final String requestTimeStamp = timeStamp;
        addDisposable(apiServer.getConsultList(pageSize, consultId, timeStamp)
                , new TaggedCallback<ConsultListResponse>(baseView, timeStamp, pageSize, false) {
                    @Override
                    public void handleResult(ConsultListResponse response, String timestamp, int pageSize) {
                        if(timeStamp.equals(timestamp)) {
                            List<ConsultBean> beans = response.getData();
                            // A full page means more may follow: with pageSize 20, 20 items keep
                            // loading open, while 17 report noMore.
                            boolean hasMore = beans != null && beans.size() == pageSize;
                            baseView.showConsultList(beans, !hasMore);
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {

                        LogUtil.e(errMsg);
                        // The rollback applies only within the same refresh cycle; after a
                        // refresh, pageSize was already reset to 10 and must stay so.
                        if (ConsultListPresenter.this.timeStamp.equals(requestTimeStamp)) {
                            ConsultListPresenter.this.pageSize = ConsultListPresenter.this.pageSize - 10;
                            baseView.showLoadFailed();
                        }
                    }
                });
    }

    public void deleteConsult(int position, long consultId) {
        // A second delete of the same id while the first is pending is ignored.
        if (pendingDeleteIds.contains(consultId))
            return;
        pendingDeleteIds.add(consultId);
        addDisposable(apiServer.deleteConsult(new CounselDeleteRequest(consultId)),
                new ReplyDeleteCallback(baseView, consultId, position, true) {
                    @Override
                    public void handleSuccess(BaseResponse response, long id, int pos) {
                        // remove returns false once the id is no longer pending, so the view is
                        // told at most once per delete.
                        if (pendingDeleteIds.remove(id))
                            baseView.onConsultDeleted(id, pos);
                    }

                    @Override
                    public void handleError(int errCode, String errMsg, long id) {
                        // Clearing the id on failure lets the same delete be tried again.
                        pendingDeleteIds.remove(id);

                    }
                });
    }

    public void refresh() {
        pageSize = 10;
        // A new timestamp makes any loadMore still in flight drop its result.
        timeStamp = TimeUtils.getServiceTimeStamp();
        addDisposable(apiServer.getConsultList(pageSize, consultId, timeStamp)
                , new BaseObserver<ConsultListResponse>(baseView, false) {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        LogUtil.e(errMsg);
                        baseView.showLoadFailed();
                    }

                    @Override
                    public void onSuccess(ConsultListResponse response) {
                        List<ConsultBean> beans = response.getData();
                        baseView.showRefreshedList(beans);
                    }
                });
    }
    /**
     * Same flow as deleteConsult and shares pendingDeleteIds, but calls the group delete endpoint.
     */
    public void deleteGroupConsult(int position, long consultId) {
        if (pendingDeleteIds.contains(consultId))
            return;
        pendingDeleteIds.add(consultId);
        addDisposable(apiServer.deleteGroupConsult(new CounselDeleteRequest(consultId)),
                new ReplyDeleteCallback(baseView, consultId, position, true) {
                    @Override
                    public void handleSuccess(BaseResponse response, long id, int pos) {
                        if (pendingDeleteIds.remove(id))
                            baseView.onConsultDeleted(id, pos);
                    }

                    @Override
                    public void handleError(int errCode, String errMsg, long id) {
                        pendingDeleteIds.remove(id);

                    }
                });
    }

    /**
     * Like refresh, but lists by groupId through the group endpoint, passing true as the first
     * argument.
     */
    public void refreshGroup() {
        pageSize = 10;
        timeStamp = TimeUtils.getServiceTimeStamp();
        addDisposable(apiServer.getGroupConsultList(true,pageSize, groupId, timeStamp)
                , new BaseObserver<ConsultListResponse>(baseView, false) {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        LogUtil.e(errMsg);
                        baseView.showLoadFailed();
                    }

                    @Override
                    public void onSuccess(ConsultListResponse response) {
                        List<ConsultBean> beans = response.getData();
                        baseView.showRefreshedList(beans);
                    }
                });
    }

}
