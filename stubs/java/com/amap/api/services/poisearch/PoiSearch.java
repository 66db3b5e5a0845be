// Stand-in for the AMap search SDK's PoiSearch (the served search jar needs AMap's servers): the
// seeded places (core.Places) that match the query's keyword (and city, when it limits to one),
// within the bound's radius of its centre, nearest first, one page at a time; the asynchronous
// search answers on the main thread, as the SDK does.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageNum;
        private final int pageSize = 20;
        private boolean cityLimit;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        /** Pages count from 1; page 0 is read as the first, as the SDK does. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public PoiResult searchPOI() throws AMapException {
        if (bound == null && (query.query == null || query.query.trim().isEmpty())) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        List<PoiItem> found = Places.find(query.query, query.cityLimit ? query.city : null,
                bound == null ? null : bound.center, bound == null ? 0 : bound.radiusInMeters);
        int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
        return new PoiResult(new ArrayList<>(found.subList(Math.min(from, found.size()),
                Math.min(from + query.pageSize, found.size()))));
    }

    public void searchPOIAsyn() {
        PoiResult result;
        int code;
        try {
            result = searchPOI();
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            result = null;
            code = 1901; // the SDK's code for an invalid parameter
        }
        final PoiResult answer = result;
        final int resultCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(answer, resultCode);
            }
        });
    }
}
