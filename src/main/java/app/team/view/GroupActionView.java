/*
 * Declares view callbacks for a message string, an invite result and a numeric error code.
 */
package app.team.view;

import ui.contract.LoadingView;

public interface GroupActionView extends LoadingView {
    void showMessage(String errorMsg);

    void showInviteResult();

    void showErrorCode(int errorCode);
}
