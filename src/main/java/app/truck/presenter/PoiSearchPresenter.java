/*
 * Finds points of interest around a coordinate and hands them to a view, optionally led by a
 * caller-supplied center item. The constructor builds one PoiSearch with an empty query and keeps
 * it in searcher. Each run of createObservable sets a new bound on that shared searcher around the
 * params' coordinates and searches synchronously. The handler puts params.center in front of the
 * results when it differs from the first one, and falls back to a one-item list of just the center
 * when the search yields nothing.
 */
package app.truck.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import app.api.service.ServiceApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchPresenter extends BaseUseCase<ServiceApi, PoiSearchPresenter.PoiSearchParams
        , PoiSearchPresenter.PoiSearchView, List<PoiItem>> {

    /**
     * Coordinates to search around, plus an optional center item. A null center turns off both the
     * prepend and the error fallback.
     */
    public static class PoiSearchParams extends ReloadState {
        public double latitude;
        public double longitude;
        public PoiItem center;

        public PoiSearchParams(double latitude, double longitude, PoiItem poiItem) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.center = poiItem;
        }
    }

    public interface PoiSearchView extends ModelMarker {

        void onPoiLoaded(List<PoiItem> poiItems);

    }

    /**
     * The query is set to page 0 with city limiting off. If the PoiSearch constructor throws, the
     * trace is printed and searcher keeps its default value of null.
     */
    public PoiSearchPresenter(@Nullable Subscriber<Object> controlOwner, Context context) {
        super(controlOwner);
        PoiSearch.Query mAmapQuery = new PoiSearch.Query("", "", "");
        mAmapQuery.setPageNum(0);
        mAmapQuery.setCityLimit(false);
        try {
            searcher = new PoiSearch(context, mAmapQuery);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helper that only forwards to the instance's searchNearby.
     */
    public static PoiResult searchNearbyOn(PoiSearchPresenter poiSearchPresenter, double latitude, double longitude) throws AMapException {
        return poiSearchPresenter.searchNearby(latitude, longitude);
    }

    /**
     * Created once in the constructor and reused by every search, each of which replaces its
     * bound.
     */
    public PoiSearch searcher;

    /**
     * Replaces the searcher's bound with one centred on (lat, lon) using the fixed radius
     * argument, then runs searchPOI, which returns its result directly on the calling thread.
     */
    public final PoiResult searchNearby(double lat, double lon) throws AMapException {
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 3000000);
        searcher.setBound(bound);
        PoiResult result = searcher.searchPOI();
        return result;
    }


    @NonNull
    @Override
    public Observable<List<PoiItem>> createObservable(@NonNull PoiSearchPresenter.PoiSearchParams param, PoiSearchPresenter.PoiSearchView model) {

        // The seed value is ignored, and flatMap defers the search until subscription. A failing
        // search is caught and printed, which leaves poiResult null.
        return Observable.just("").flatMap(new Function<String, ObservableSource<List<PoiItem>>>() {
            @Override
            public ObservableSource<List<PoiItem>> apply(String s) {
                PoiResult poiResult = null;
                try {
                    poiResult = searchNearbyOn(PoiSearchPresenter.this, param.latitude, param.longitude);
                } catch (AMapException e1) {
                    e1.printStackTrace();
                }
                if (poiResult == null)
                    return Observable.just(null);
                else
                    return Observable.just(poiResult.getPois());
            }
        });
    }

    @NonNull
    @Override
    public SafeObserver<List<PoiItem>> createHandler(@NonNull PoiSearchParams param, PoiSearchView view) {
        return new SafeObserver<List<PoiItem>>() {
            @Override
            public void onSafeNext(List<PoiItem> poiItems) {
                // A null or empty list is routed to onSafeError(null), so the view still receives
                // the center alone if one was given.
                if (poiItems != null && poiItems.size() != 0) {
                    PoiItem first = poiItems.get(0);
                    // put the given center in front when it lies elsewhere than the nearest result
                    if (param.center != null) {
                        // Example: with the center at (30.0, 120.0) and the first result at (30.0,
                        // 120.1), the longitudes differ, so the list becomes [center, first, ...].
                        // If either point has no coordinates, nothing is prepended.
                        LatLonPoint gpsLatLonPoint = param.center.getLatLonPoint();
                        LatLonPoint latLonPoint = first.getLatLonPoint();
                        // The center is prepended when its latitude or its longitude
                        // differs exactly from the first result's. poiItems is changed in place, so
                        // it must be a mutable list.
                        if (gpsLatLonPoint != null && latLonPoint != null && (gpsLatLonPoint.getLatitude() != latLonPoint.getLatitude() || gpsLatLonPoint.getLongitude() != latLonPoint.getLongitude()))
                            poiItems.add(0, param.center);
                    }
                    // With a null view the list, including any prepended center, is dropped.
                    if (view != null)
                        view.onPoiLoaded(poiItems);
                } else {
                    onSafeError(null);
                }
            }

            @Override
            public void onSafeError(Throwable e) {
                // Serves as the fallback for both stream errors and empty results. It builds a
                // fresh one-item list holding only the center, and does nothing when the view or
                // the center is null.
                if (view != null && param.center != null) {
                    List<PoiItem> data = new ArrayList<>();
                    data.add(param.center);
                    view.onPoiLoaded(data);
                }
            }
        };
    }
}
