/*
 * Callbacks for the detail presenter: showQADetail on code 200, onFailed otherwise.
 */
package app.qa;

import com.nd.truck.data.network.bean.QADetail;

import app.base.BaseView;

public interface QADetailView extends BaseView {
    void showQADetail(QADetail data);

    void onFailed();
}
