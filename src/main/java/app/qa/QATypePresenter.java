/*
 * Fetches the list of question-and-answer types with no arguments and hands the outcome to a
 * QATypeView. Code 200 passes model.data to showQATypes. Any failure first shows a message and
 * then calls onFailed.
 */
package app.qa;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.QAType;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import java.util.List;

public class QATypePresenter extends BasePresenter2<QATypeView> {
    public QATypePresenter(QATypeView view) {
        super(view);
    }


    /**
     * 获取问答类型
     */
    public void loadQATypes() {
        addDisposable(apiServer.getQAType(), new BaseObserver<BaseEntity<List<QAType>>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.onFailed();
            }

            @Override
            public void onSuccess(BaseEntity<List<QAType>> model) {
                // A non-200 reply shows the server's msg and then calls onFailed. The view gets
                // the same pair of calls as on a transport error.
                if (model.code == 200) {
                    baseView.showQATypes(model.data);
                } else {
                    baseView.showError(model.msg);
                    baseView.onFailed();
                }
            }

        });
    }
}
