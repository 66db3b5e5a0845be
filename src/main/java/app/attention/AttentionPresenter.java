/*
 * Loads a user's fans or followed users and passes each result to AttentionView along with the
 * caller's isFresh flag, which this presenter never reads. Both methods send userId and the name
 * filter together with the same fixed arguments, 10 and an empty string. Errors reach the view as
 * a message.
 */
package app.attention;

import com.nd.truck.data.network.bean.CenterAttendResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class AttentionPresenter extends BasePresenter2<AttentionView> {
    public AttentionPresenter(AttentionView view) {
        super(view);
    }

    public void loadFansList(String name, long userId, boolean isFresh) {
        addDisposable(apiServer.userFansList(userId,10,"",name), new BaseObserver<CenterAttendResponse>(baseView) {
            @Override
            public void onSuccess(CenterAttendResponse centerAttendResponse) {
                // The whole response goes to the view unchecked, so showFansList decides how to
                // handle it.
                baseView.showFansList(centerAttendResponse,isFresh);
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }

    public void loadFocusList(String name, long userId, boolean isFresh) {
        addDisposable(apiServer.userFocusList(userId,10,"",name), new BaseObserver<CenterAttendResponse>(baseView) {
            @Override
            public void onSuccess(CenterAttendResponse centerAttendResponse) {
                baseView.showFocusList(centerAttendResponse,isFresh);
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }
}
