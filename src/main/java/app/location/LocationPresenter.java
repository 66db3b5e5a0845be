/*
 * Feeds a place-picking screen with two result lists. geocodeAt reverse-geocodes a point into a
 * TipBean, which is wrapped as a zero-distance PoiItem and used as the origin of a POI search
 * whose results go to showPoiResults. searchTips sends typed text to AMap input tips, and each tip
 * with coordinates becomes a PoiItem measured from the point stored by setCurrentLocation, then
 * goes to showTipResults. The stored point starts at 0,0, so setCurrentLocation should run before
 * searchTips.
 */
package app.location;

import androidx.annotation.NonNull;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.nd.truck.data.network.bean.TipBean;
import com.nd.truck.ui.location.HelpLocationActivity;

import app.repository.event.Subscriber;
import app.base.BasePresenter2;
import app.truck.presenter.GeocodeController;
import app.truck.presenter.PoiSearchPresenter;
import app.util.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationPresenter extends BasePresenter2<HelpLocationActivity> implements Subscriber,
        Inputtips.InputtipsListener, GeocodeController.GeocodeCallback, PoiSearchPresenter.PoiSearchView {
    public GeocodeController regeoHelper;
    public PoiSearchPresenter poiHelper;
    public InputtipsQuery tipsQuery;
    public Inputtips inputTips;
    public double currentLat;
    public double currentLng;

    public LocationPresenter(HelpLocationActivity baseView) {
        super(baseView);
        regeoHelper = new GeocodeController(this, baseView);
        poiHelper = new PoiSearchPresenter(this, baseView);
    }

    public void geocodeAt(double lat, double lng) {
        // This presenter is passed as its own callback, so the geocode result arrives in onSuccess
        // below.
        regeoHelper.execute(new GeocodeController.LocationParams(lat, lng), this);
    }

    @Override
    public void onSuccess(TipBean geocodeResult) {
        //设置point
        PoiItem poiItem = new PoiItem("",
                new LatLonPoint(geocodeResult.getLatitude(), geocodeResult.getLongitude()),
                geocodeResult.getWayPointAddressTagName(), geocodeResult.getWayPointAddress());
        // The geocoded point is itself the search origin, so its distance is 0.
        int distance = 0;
        poiItem.setDistance(distance);
        PoiSearchPresenter.PoiSearchParams params = new PoiSearchPresenter.PoiSearchParams(
                geocodeResult.getLatitude(), geocodeResult.getLongitude(), poiItem);
        // This presenter also receives the search results, through onPoiLoaded.
        poiHelper.execute(params, this);
    }

    @Override
    public void onAttachedObject(@NonNull Object object) {

    }

    public void searchTips(String input) {
        // The query uses an empty city with the city limit on. Each call builds a fresh query and
        // Inputtips and replaces those held in the fields.
        tipsQuery = new InputtipsQuery(input,"");
        tipsQuery.setCityLimit(true);
        inputTips = new Inputtips(baseView,tipsQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        List<PoiItem> poiItemList = new ArrayList<>();
        // On any non-success code the list stays empty, and the view still receives that empty
        // list.
        if(i == AMapException.CODE_AMAP_SUCCESS) {
            for (int j = 0; j < list.size(); j++) {
                // Tips without a point are skipped, since they can neither be placed nor measured.
                if (list.get(j).getPoint() != null) {
                    Tip item = list.get(j);
                    LatLonPoint llP = item.getPoint();
                    PoiItem its = new PoiItem(item.getPoiID(), llP, item.getName(), item.getDistrict());
                    int distance = DistanceUtil.getDistance(currentLat, currentLng, llP.getLatitude(), llP.getLongitude());
                    its.setDistance(distance);
                    poiItemList.add(its);
                }
            }
        }
        // The list is delivered only while baseView is non-null.
        if(baseView != null) {
            baseView.showTipResults(poiItemList);
        }
    }

    @Override
    public void onPoiLoaded(List<PoiItem> result) {
        if(baseView != null){
            baseView.showPoiResults(result);
        }
    }

    public void setCurrentLocation(double latitude, double longitude) {
        currentLat = latitude;
        currentLng = longitude;
    }
}
