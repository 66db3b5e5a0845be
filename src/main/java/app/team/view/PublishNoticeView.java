/*
 * Declares a single success callback on top of the LoadingView contract.
 */
package app.team.view;

import ui.contract.LoadingView;

public interface PublishNoticeView extends LoadingView {
    void onSuccess();
}
