// Part of the AMap search stand-in (no class of the SDK): the places that its searches answer
// over, in place of AMap's servers. The start command and tests seed them; input tips, POI search
// and reverse geocode match them by keyword, city and distance.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class Places {
    private static final List<PoiItem> places = new ArrayList<>();

    private Places() {
    }

    /** Adds a place (name, address, city, position) and returns it. */
    public static synchronized PoiItem add(String name, String address, String city, double latitude, double longitude) {
        PoiItem place = new PoiItem("P" + (places.size() + 1), new LatLonPoint(latitude, longitude), name, address);
        place.setCityName(city);
        places.add(place);
        return place;
    }

    /**
     * The places whose name or address holds the keyword (all for an empty one), in the city when
     * one is given, within radius metres of the centre when both are given; nearest first when a
     * centre is given, else in the order they were added. Each carries its distance from the centre.
     */
    public static synchronized List<PoiItem> find(String keyword, String city, LatLonPoint centre, double radius) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : places) {
            boolean named = key.isEmpty() || place.getTitle().toLowerCase(Locale.ROOT).contains(key)
                    || place.getSnippet().toLowerCase(Locale.ROOT).contains(key);
            boolean inCity = city == null || city.isEmpty() || city.equals(place.getCityName());
            PoiItem measured = place.measuredFrom(centre);
            if (named && inCity && (centre == null || radius <= 0 || measured.getDistance() <= radius)) {
                found.add(measured);
            }
        }
        if (centre != null) {
            found.sort(Comparator.comparingInt(PoiItem::getDistance));
        }
        return found;
    }
}
