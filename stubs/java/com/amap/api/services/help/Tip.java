// Stand-in for the AMap search SDK's Tip (the served search jar needs AMap's servers): one input
// tip, a place whose name or address holds what the user typed.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class Tip {
    private final PoiItem place;

    Tip(PoiItem place) {
        this.place = place;
    }

    public String getPoiID() {
        return place.getPoiId();
    }

    public LatLonPoint getPoint() {
        return place.getLatLonPoint();
    }

    public String getName() {
        return place.getTitle();
    }

    public String getAddress() {
        return place.getSnippet();
    }

    /** The place's city (the SDK gives its province, city and district). */
    public String getDistrict() {
        return place.getCityName();
    }

    @Override
    public String toString() {
        return getName();
    }
}
