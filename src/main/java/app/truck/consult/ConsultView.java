/*
 * Callbacks ConsultPresenter uses to deliver reply lists, consult detail, and the id and list
 * position of a deleted reply.
 */
package app.truck.consult;

import com.nd.truck.data.network.bean.ConsultBean;
import com.nd.truck.data.network.bean.CounselReplyBean;

import app.base.BaseView;

import java.util.List;

public interface ConsultView extends BaseView {
    void showReplies(List<CounselReplyBean> beans);
    void showConsultDetail(ConsultBean consultDetail);
    void onReplyDeleted(long replyId, int position);
}
