/*
 * Callbacks through which RescueDetailPresenter reports finished rescue actions, loaded details
 * and unauthorised responses to the screen.
 */
package app.rescue.detail;

import com.nd.truck.data.network.bean.CommentResponse;
import com.nd.truck.data.network.bean.HelpDetailsResponse;

import app.base.BaseView;

import java.util.List;

public interface RescueDetailView extends BaseView {
    void onPraiseSuccess();

    void onCommentDeleted();

    void showComment(CommentResponse.CommentInfo commentInfo);

    void showRescueDetail(List<HelpDetailsResponse.HelpDetail> helpDetails);

    void onUnauthorized();

    void onRescueClosed();
}
