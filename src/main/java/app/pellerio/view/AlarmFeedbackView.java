/*
 * Callbacks for the two outcomes of AlarmFeedbackPresenter's feedback submission.
 */
package app.pellerio.view;

import app.base.BaseView;

public interface AlarmFeedbackView extends BaseView {
    void showFeedbackSuccess();
    void showFeedbackResult(String msg);
}
