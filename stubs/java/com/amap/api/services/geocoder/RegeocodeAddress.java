// Stand-in for the AMap search SDK's RegeocodeAddress (the served search jar needs AMap's
// servers): the address of a point, taken from the nearest seeded place, and the places around it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String district;
    private final String township;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String district, String township, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.district = district;
        this.township = township;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
