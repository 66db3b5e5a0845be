/*
 * Callbacks for the question presenter: record rows on success, onFailed on any failure.
 */
package app.qa;

import com.nd.truck.data.network.bean.QuestionListEntity;

import app.base.BaseView;

import java.util.List;

public interface QuestionView extends BaseView {
    void showQuestions(List<QuestionListEntity.RecordsBean> data);

    void onFailed();
}
