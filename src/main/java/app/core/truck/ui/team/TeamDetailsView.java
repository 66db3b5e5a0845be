package app.core.truck.ui.team;

import com.nd.truck.data.network.bean.GroupDetails;
import com.nd.truck.data.network.bean.UnprocessedReplyResponse;

import ui.contract.LoadingView;

/**
 * View of the team map screen. The presenter reports under its own names (onGroupEntered,
 * onGroupUpdated, onConsultReplyLoaded, onGroupLeft), which lead to the screen's methods.
 */
public interface TeamDetailsView extends LoadingView {
    void onGroupDetailsLoaded(GroupDetails groupDetails);

    void onEnterGroupSuccess(GroupDetails groupDetails);

    void onUnprocessedReply(UnprocessedReplyResponse unprocessedReplyResponse);

    default void onGroupEntered(GroupDetails groupDetails) {
        onEnterGroupSuccess(groupDetails);
    }

    default void onGroupUpdated(GroupDetails groupDetails) {
        onGroupDetailsLoaded(groupDetails);
    }

    default void onConsultReplyLoaded(UnprocessedReplyResponse unprocessedReplyResponse) {
        onUnprocessedReply(unprocessedReplyResponse);
    }

    /**
     * The screen has already cleaned up and finished when it asked to leave, so the server's
     * confirmation needs nothing more.
     */
    default void onGroupLeft() {
    }
}
