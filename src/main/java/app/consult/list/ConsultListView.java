/*
 * Screen callbacks for consult lists: loaded pages with a noMore flag, refreshed lists, deletions
 * and load failures.
 */
package app.consult.list;

import com.nd.truck.data.network.bean.ConsultBean;

import app.base.BaseView;

import java.util.List;

public interface ConsultListView extends BaseView {
    void showConsultList(List<ConsultBean> data, boolean noMore);

    void onConsultDeleted(long consultId, int position);

    void showRefreshedList(List<ConsultBean> data);

    void showLoadFailed();
}
