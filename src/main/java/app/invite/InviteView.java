/*
 * Callback contract the invite presenter uses to report an accepted code.
 */
package app.invite;

import app.base.BaseView;

public interface InviteView extends BaseView {
    void onInviteSuccess();
}
