/*
 * Requests one page of the question list and delivers only its records to a QuestionView.
 * Failures, whether transport errors or non-200 codes, show a message and then call onFailed.
 */
package app.qa;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.QuestionListEntity;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class QuestionPresenter extends BasePresenter2<QuestionView> {
    public QuestionPresenter(QuestionView view) {
        super(view);
    }


    /**
     * 请求问答列表
     */
    public void loadQuestions(int pageNum, int pager, String title, long knowledgeId) {
        // All four arguments are forwarded unchanged to getQuestions. This method applies no
        // paging or filter logic itself.
        addDisposable(apiServer.getQuestions(pageNum, pager, title, knowledgeId), new BaseObserver<BaseEntity<QuestionListEntity>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.onFailed();
            }

            @Override
            public void onSuccess(BaseEntity<QuestionListEntity> model) {
                if (model.code == 200) {
                    // Only getRecords() from the paged QuestionListEntity reaches the view. The
                    // entity's other fields are dropped here.
                    baseView.showQuestions(model.data.getRecords());
                } else {
                    baseView.showError(model.msg);
                    baseView.onFailed();
                }
            }
        });
    }
}
