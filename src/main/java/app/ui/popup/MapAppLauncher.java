/*
 * Builds deep-link URIs for Amap or Baidu Maps and starts each one with an intent pinned to that
 * app's package. The installation checks ask the package manager. Every method from
 * isAmapInstalled down only forwards to isGaodeInstalled, isBaiduInstalled, openGaodeNavigation or
 * openBaiduNavigation, so any change in behaviour belongs in those four.
 */
package app.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.nd.truck.AppContext;

/**
 * Hands a route to an installed map app (Amap, also called Gaode, or Baidu) for navigation.
 * Several callers use other names for the same calls; they lead here.
 */
public class MapAppLauncher {

    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * An app counts as installed when getPackageInfo finds it. NameNotFoundException is the only
     * failure caught, and it means absent.
     */
    public static boolean isInstalled(String packageName) {
        try {
            AppContext.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isGaodeInstalled() {
        return isInstalled(AMAP_PACKAGE);
    }

    public static boolean isBaiduInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    /**
     * Driving route in Amap; coordinates are GCJ-02, as the app's map uses.
     */
    public static void openGaodeNavigation(Context context, double fromLat, double fromLng, String fromName,
                                           double toLat, double toLng, String toName) {
        // Coordinates are appended with the default double-to-string form, so 39.9 stays "39.9".
        // Only the place names are URI-encoded, which keeps spaces and Chinese characters intact.
        // dev and t are always sent as 0.
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + fromLat + "&slon=" + fromLng + "&sname=" + Uri.encode(fromName)
                + "&dlat=" + toLat + "&dlon=" + toLng + "&dname=" + Uri.encode(toName)
                + "&dev=0&t=0";
        start(context, uri, AMAP_PACKAGE);
    }

    /**
     * Driving route in Baidu Maps, told that the coordinates are GCJ-02.
     */
    public static void openBaiduNavigation(Context context, double fromLat, double fromLng, String fromName,
                                           double toLat, double toLng, String toName) {
        // Origin and destination each take a "latlng:lat,lng|name:..." segment with only the name
        // encoded. coord_type=gcj02 carries the coordinate system, and src identifies this app by
        // its package name.
        String uri = "baidumap://map/direction?origin=latlng:" + fromLat + "," + fromLng + "|name:" + Uri.encode(fromName)
                + "&destination=latlng:" + toLat + "," + toLng + "|name:" + Uri.encode(toName)
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName();
        start(context, uri, BAIDU_PACKAGE);
    }

    /**
     * Pinning the package means a missing app makes startActivity throw ActivityNotFoundException,
     * which is not caught here. FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity
     * start the map app.
     */
    public static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This and the aliases below only forward and add no checks of their own.
     */
    public static boolean isAmapInstalled() {
        return isGaodeInstalled();
    }

    public static boolean isBaiduMapInstalled() {
        return isBaiduInstalled();
    }

    public static void openAmapNavigation(Context context, double fromLat, double fromLng, String fromName,
                                          double toLat, double toLng, String toName) {
        openGaodeNavigation(context, fromLat, fromLng, fromName, toLat, toLng, toName);
    }

    public static void navigateAmap(Context context, double fromLat, double fromLng, String fromName,
                                    double toLat, double toLng, String toName) {
        openGaodeNavigation(context, fromLat, fromLng, fromName, toLat, toLng, toName);
    }

    public static void openBaiduMapNavigation(Context context, double fromLat, double fromLng, String fromName,
                                              double toLat, double toLng, String toName) {
        openBaiduNavigation(context, fromLat, fromLng, fromName, toLat, toLng, toName);
    }

    public static void navigateBaidu(Context context, double fromLat, double fromLng, String fromName,
                                     double toLat, double toLng, String toName) {
        openBaiduNavigation(context, fromLat, fromLng, fromName, toLat, toLng, toName);
    }
}
