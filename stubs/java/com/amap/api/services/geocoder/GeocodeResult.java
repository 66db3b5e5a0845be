// Stand-in for the AMap search SDK's GeocodeResult (the served search jar needs AMap's servers):
// the app only receives it in a listener method that it leaves empty.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
