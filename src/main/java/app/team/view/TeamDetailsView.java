/*
 * Declares view callbacks for a missing group detail, a GroupDetails object shown normally or for
 * editing, and an unprocessed reply response.
 */
package app.team.view;

import com.nd.truck.data.network.bean.GroupDetails;
import com.nd.truck.data.network.bean.UnprocessedReplyResponse;

import ui.contract.LoadingView;

public interface TeamDetailsView extends LoadingView {
    void showNoDetail();

    void showGroupDetails(GroupDetails groupDetails);
    void showUnprocessedReply(UnprocessedReplyResponse unprocessedReplyResponse);
    void showGroupEdit(GroupDetails groupDetails);

}
