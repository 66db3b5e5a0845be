/*
 * Callbacks for the type presenter: the type list on success, onFailed after an error.
 */
package app.qa;

import com.nd.truck.data.network.bean.QAType;

import app.base.BaseView;

import java.util.List;

public interface QATypeView extends BaseView {
    void showQATypes(List<QAType> data);

    void onFailed();
}
