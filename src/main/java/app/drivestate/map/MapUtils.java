/*
 * Static helpers for an AMap map: building a bounds rectangle around a list of points, and placing
 * a non-draggable marker icon with optional rotation and a grow-in animation.
 */
package app.drivestate.map;

import androidx.annotation.DrawableRes;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;

import java.util.List;

public class MapUtils {

    /**
     *  构建地理经纬度范围
     */
    public static LatLngBounds buildBounds(List<LatLng> list) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // A null list yields a builder with no points included.
        if (list == null) {
            return builder.build();
        }
        // Each point widens the bounds, so the result covers all of them.
        for (int i = 0; i < list.size(); i++) {
            builder.include(list.get(i));
        }
        return builder.build();
    }

    /**
     * 给地图添加一个marker
     */
    public static Marker addMarker(AMap aMap, LatLng latLng, int rotateAngle, @DrawableRes int resId, boolean needAnimation) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        // Degrees of rotation for the icon; addMarkerNoRotate passes 0.
        markerOptions.rotateAngle(rotateAngle);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
        Marker marker = aMap.addMarker(markerOptions);
        if (needAnimation) {
            // Scales from 0 to full size on both axes over 1000 ms, so the marker appears to grow
            // into place.
            Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f);
            animation.setDuration(1000);
            marker.setAnimation(animation);
            marker.startAnimation();
        }
        return marker;
    }



    /**
     * 给地图添加一个marker
     */
    public static Marker addMarkerNoRotate(AMap aMap, LatLng latLng, @DrawableRes int resId, boolean needAnimation) {
        return addMarker(aMap, latLng, 0, resId, needAnimation);
    }
}
