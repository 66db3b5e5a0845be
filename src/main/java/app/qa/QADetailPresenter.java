/*
 * Loads one question-and-answer detail by id through apiServer and passes the result to a
 * QADetailView. A reply with code 200 reaches showQADetail. A transport error or any other code
 * ends in onFailed. The request is registered through addDisposable from BasePresenter2.
 */
package app.qa;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.QADetail;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class QADetailPresenter extends BasePresenter2<QADetailView> {
    public QADetailPresenter(QADetailView view) {
        super(view);
    }


    /**
     * 加载问答详情
     */
    public void loadQADetail(String id) {
        addDisposable(apiServer.getQaDetail(id), new BaseObserver<BaseEntity<QADetail>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.onFailed();
            }

            @Override
            public void onSuccess(BaseEntity<QADetail> model) {
                // A null model is treated like a non-200 code. Either case calls onFailed only,
                // with no showError.
                if (model != null && model.code == 200) {
                    baseView.showQADetail(model.data);
                } else {
                    baseView.onFailed();
                }
            }

        });
    }
}
