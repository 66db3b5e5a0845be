/*
 * Callbacks for publish results: new consults and group consults receive the created ConsultBean,
 * and replies receive the whole reply response.
 */
package app.consult.publish;

import com.nd.truck.data.network.bean.ConsultBean;
import com.nd.truck.data.network.bean.ConsultReplyPublishResponse;

import app.base.BaseView;

public interface ConsultPublishView extends BaseView {
    void onConsultPublished(ConsultBean data);

    void onReplyPublished(ConsultReplyPublishResponse response);
    void onGroupConsultPublished(ConsultBean data);

    void onGroupReplyPublished(ConsultReplyPublishResponse response);
}
