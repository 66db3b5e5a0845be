/*
 * Notified with the requested sharing state once the switch succeeds.
 */
package app.team.share;

import app.base.BaseView;

public interface TeamShareSwitchView extends BaseView {
    void onShareSwitched(boolean b);
}
