/*
 * Callbacks for the fans list and the followed-users list. isFresh is passed back unchanged from
 * the presenter call.
 */
package app.attention;

import com.nd.truck.data.network.bean.CenterAttendResponse;

import app.base.BaseView;

public interface AttentionView extends BaseView {
    void showFansList(CenterAttendResponse s, boolean isFresh);

    void showFocusList(CenterAttendResponse s, boolean isFresh);
}
