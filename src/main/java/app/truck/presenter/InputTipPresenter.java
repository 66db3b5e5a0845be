/*
 * Turns a typed keyword into a list of location suggestions for a view. createObservable wraps the
 * keyword in a one-item stream and, inside flatMap, calls searchTips, which queries the map SDK's
 * input-tips service with the stored context. Each returned tip that has a point becomes a
 * TipBean. The handler from createHandler passes the finished list to InputTipView.showTips and
 * only prints the stack trace of any error.
 */
package app.truck.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.nd.truck.data.network.bean.TipBean;

import app.api.service.ServiceApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.LinkedList;
import java.util.List;

public class InputTipPresenter extends BaseUseCase<ServiceApi, InputTipPresenter.InputTipParams
        , InputTipPresenter.InputTipView, List<TipBean>> {

    /**
     * Request parameters: the keyword to look up, carried in the ReloadState subtype that the use
     * case takes as its parameter type.
     */
    public static class InputTipParams extends ReloadState {

        public String keyword;

        public InputTipParams(String newText) {
            keyword = newText;
        }
    }

    public interface InputTipView extends ModelMarker {

        void showTips(List<TipBean> tipBeans);

    }

    public InputTipPresenter(@Nullable Subscriber<Object> controlOwner, Context context) {
        super(controlOwner);
        this.context = context;
    }

    /**
     * Context handed to a new Inputtips object on every search; it is set once, by the
     * constructor.
     */
    public Context context;

    @NonNull
    @Override
    public Observable<List<TipBean>> createObservable(@NonNull InputTipPresenter.InputTipParams param, InputTipPresenter.InputTipView model) {

        // Wrapping the keyword in a stream makes the lookup run inside flatMap when the stream is
        // subscribed, not when createObservable is called. An AMapException thrown there ends the
        // stream with an error instead of escaping to the caller.
        return Observable.just(param.keyword).flatMap(new Function<String, Observable<List<TipBean>>>() {
            @Override
            public Observable<List<TipBean>> apply(String s) throws AMapException {

                List<Tip> tips = searchTips(s);
                List<TipBean> tipBeans = new LinkedList<>();
                // tips without a location are skipped
                for (Tip tip : tips) {
                    // Each TipBean takes latitude, longitude, name, then district and address
                    // joined with no separator, then the POI id. For example, district "X" and
                    // address "Y" give "XY".
                    if (tip.getPoint() != null)
                        tipBeans.add(new TipBean(tip.getPoint().getLatitude(), tip.getPoint().getLongitude(), tip.getName(), tip.getDistrict() + tip.getAddress(), tip.getPoiID()));
                }
                // The whole filtered list is emitted as one item, and it is empty when no tip has
                // a point.
                return Observable.just(tipBeans);
            }
        });

    }

    /**
     * Blocking lookup: requestInputtips returns the list directly, so the search runs on whichever
     * thread calls this, which is the subscribing thread when called from the stream. City
     * limiting is switched on for every query.
     */
    public List<Tip> searchTips(String keyword) throws AMapException {
        InputtipsQuery query = new InputtipsQuery(keyword, "");
        query.setCityLimit(true);
        return new Inputtips(context, query).requestInputtips();
    }

    @NonNull
    @Override
    public SafeObserver<List<TipBean>> createHandler(@NonNull InputTipParams param, InputTipView view) {
        return new SafeObserver<List<TipBean>>() {
            @Override
            public void onSafeNext(List<TipBean> tipBeans) {
                // With a null view the results are dropped.
                if (view != null)
                    view.showTips(tipBeans);
            }

            @Override
            public void onSafeComplete() {
                super.onSafeComplete();
            }

            @Override
            public void onSafeError(Throwable e) {
                // Errors are only printed; the view is never told that a lookup failed.
                e.printStackTrace();
            }
        };
    }
}
