/*
 * Turns a latitude and longitude into a TipBean by reverse geocoding with the AMap GeocodeSearch
 * client created in the constructor. createObservable wraps LocationParams in an Observable and
 * calls regeocode inside flatMap. From the result it derives a keyword, the remaining address text
 * and a POI id, taken from the first POI or, when there is none, from the township. createHandler
 * forwards each TipBean to GeocodeCallback.onSuccess. Errors are only printed, and an empty result
 * completes without any callback.
 */
package app.truck.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import app.api.service.ServiceApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.nd.truck.data.network.bean.TipBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 描述：地址解析(坐标转地址)
 */
public class GeocodeController extends BaseUseCase<ServiceApi,
        GeocodeController.LocationParams,
        GeocodeController.GeocodeCallback,
        TipBean> {

    /**
     * Stays null when the GeocodeSearch constructor throws, since the exception is only printed.
     * Later regeocode calls then throw AMapException.
     */
    public GeocodeSearch geocodeSearch;

    public GeocodeController(@Nullable Subscriber<Object> controlOwner, Context context) {
        super(controlOwner);
        // AMapException is caught here rather than thrown, so construction never fails with it;
        // the field note gives the consequence.
        try {
            geocodeSearch = new GeocodeSearch(context);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a query from the point, the search radius and the coordinate type. Returns whatever
     * getFromLocation returns, which the caller must null-check.
     */
    public final RegeocodeAddress regeocode(double lat, double lng, float radius, String type) throws AMapException {
        if (geocodeSearch == null) {
            throw new AMapException("GeocodeSearch is not initialized");
        }
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), radius, type);
        return geocodeSearch.getFromLocation(query);
    }

    @Override
    public Observable<TipBean> createObservable(LocationParams tip, GeocodeCallback callback) {
        // Running the lookup inside flatMap delays it until subscription. An AMapException thrown
        // by apply is delivered as an onError signal rather than escaping createObservable.
        return Observable.just(tip).flatMap(new Function<LocationParams, Observable<TipBean>>() {
            @Override
            public Observable<TipBean> apply(LocationParams tip) throws AMapException {
                RegeocodeAddress address = regeocode(tip.latitude,
                        tip.longitude, tip.radius, tip.coordType);
                TipBean result = null;
                if (address != null) {
                    String keyword;
                    String poiId;
                    List<PoiItem> pois = address.getPois();
                    // With no POIs, the township becomes the keyword and poiId is empty. Otherwise
                    // the first POI in the returned list supplies both.
                    if (pois.size() == 0) {
                        keyword = address.getTownship();
                        poiId = "";
                    } else {
                        PoiItem poiItem = pois.get(0);
                        keyword = poiItem.getTitle();
                        poiId = poiItem.getPoiId();
                    }
                    // Every occurrence of the keyword is stripped from the formatted address.
                    // Example: formatted address "CityRoadMall" with keyword "Mall" gives
                    // "CityRoad".
                    String city = address.getFormatAddress().replace(keyword, "");

                    result = new TipBean(
                            tip.latitude, tip.longitude, keyword, city, poiId);
                }
                // result is null only when no address came back. Emitting nothing then just
                // completes the stream, so onSuccess is not called.
                if (result == null) {
                    return Observable.empty();
                }
                return Observable.just(result);
            }
        });
    }

    @Override
    public SafeObserver<TipBean> createHandler(LocationParams tip, final GeocodeCallback callback) {
        return new SafeObserver<TipBean>() {
            @Override
            public void onSafeNext(TipBean tipBean) {
                if (callback != null) {
                    callback.onSuccess(tipBean);
                }
            }

            @Override
            public void onSafeComplete() {
                super.onSafeComplete();
            }

            // Errors, including the AMapException from regeocode, are only printed.
            // GeocodeCallback has no failure method.
            @Override
            public void onSafeError(Throwable e) {
                e.printStackTrace();
            }
        };
    }

    public interface GeocodeCallback extends ModelMarker {

        void onSuccess(TipBean tip);
    }

    public static class LocationParams extends ReloadState {
        public double latitude;
        public double longitude;
        /**
         * Defaults are a radius of 200 and the AMap coordinate system. Both are public and can be
         * changed before the params are used.
         */
        public float radius = 200f;
        public String coordType = GeocodeSearch.AMAP;

        public LocationParams(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
