/*
 * Sends a marker-add request to the API and passes the reply to a MarkerAddView. addMarker builds
 * the observable from apiServer and pairs it with an anonymous BaseObserver bound to the view. It
 * then hands both to addDisposable, inherited from BasePresenter2. The view ends up with
 * showMarker, a toast or showError.
 */
package app.marker.add;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.MarkerAddRequest;
import com.nd.truck.data.network.bean.MarkerDetails;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import io.reactivex.Observable;

public class MarkerAddPresenter extends BasePresenter2<MarkerAddView> {

    public MarkerAddPresenter(MarkerAddView baseView) {
        super(baseView);
    }

    public void addMarker(MarkerAddRequest request){
        Observable<BaseEntity<MarkerDetails>> observable = apiServer.addMarker(request);
        BaseObserver<BaseEntity<MarkerDetails>> observer = new BaseObserver<BaseEntity<MarkerDetails>>(baseView) {
            @Override
            public void onError(int code, String error) {
                baseView.showError(error);
            }

            @Override
            public void onSuccess(BaseEntity<MarkerDetails> baseEntity) {
                // A delivered reply is not enough on its own: only a body code of 200 passes data
                // to the view. Any other code shows the server message as a short toast and leaves
                // the view unchanged.
                if (baseEntity.getCode() == 200){
                    baseView.showMarker(baseEntity.data);
                } else {
                    ToastUtils.showShort(baseEntity.getMsg());
                }
            }
        };
        addDisposable(observable,observer);
    }
}
