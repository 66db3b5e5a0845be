// Stand-in for the AMap search SDK's GeocodeSearch (the served search jar needs AMap's servers):
// reverse geocode over the seeded places (core.Places). The address is that of the nearest place
// within the query's radius (1000 m when none is given, as the SDK's default); the places within
// it come nearest first; beyond it, the nearest place's city and district. The asynchronous lookup
// answers on the main thread, as the SDK does.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        double radius = query.getRadius() > 0 ? query.getRadius() : 1000;
        List<PoiItem> around = Places.find(null, null, query.getPoint(), radius);
        if (around.isEmpty()) {
            // away from every place the service still names the city and district: the nearest place's
            // (the district its address names after the city, else the city)
            List<PoiItem> all = Places.find(null, null, query.getPoint(), 0);
            if (all.isEmpty()) {
                return new RegeocodeAddress("", "", "", around);
            }
            String city = all.get(0).getCityName();
            Matcher named = Pattern.compile("^(?:" + Pattern.quote(city) + ")?(.+?[区县])")
                    .matcher(all.get(0).getSnippet());
            String district = named.find() ? named.group(1) : "";
            String region = district.isEmpty() ? city : district;
            return new RegeocodeAddress(city + district, region, region, around);
        }
        PoiItem nearest = around.get(0);
        return new RegeocodeAddress(nearest.getCityName() + nearest.getSnippet(), nearest.getCityName(),
                nearest.getSnippet(), around);
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        RegeocodeResult result;
        int code;
        try {
            result = new RegeocodeResult(query, getFromLocation(query));
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            result = new RegeocodeResult(query, null);
            code = 1901; // the SDK's code for an invalid parameter
        }
        final RegeocodeResult answer = result;
        final int resultCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(answer, resultCode);
            }
        });
    }
}
