/*
 * Receives the quit result data after the quit call succeeds with code 200.
 */
package app.team.quit;

import com.nd.truck.data.network.bean.TeamQuitResponse;

import app.base.BaseView;

public interface TeamQuitView extends BaseView {
    void showQuitResult(TeamQuitResponse quit);
}
