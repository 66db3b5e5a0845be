/*
 * Shows one road on an AMap map inside a fragment, drawn as a polyline with start and end markers.
 * onCreateView creates the MapView and calls initMap. initMap takes the start from
 * AppContext.lastLocation and the end from the team details, sets up the map once, and registers
 * the fragment as the map's location source, so activate starts a single high-accuracy fix. The
 * road text comes from KeyedStringCache, keyed by the "hasRoadMap" argument. When that argument is
 * empty, it comes instead from the hosting RoadLineChooseActivity, which hands a response back
 * through loadRoadFromResponse. loadRoad then wraps the text in a UserRoad for the current user,
 * and drawUserRoad parses and draws it on the main thread.
 */
package com.nd.truck.ui.fleet.counsel.chooseroad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.services.core.LatLonPoint;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.ShareAndAreaResponse;
import com.nd.truck.data.network.bean.TeamDetalisResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.truck.roadline.KeyedStringCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseMapFragment extends Fragment implements LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, AMapNaviViewListener {

    /**
     * Supplied by the host through setLoadingCallback; prepareLocation and loadRoad call it
     * without a null check, so it must be set before onCreateView runs.
     */
    public LoadingCallback loadingCallback;

    // 地图控件
    public MapView mapView;
    public AMap aMap;

    // 定位
    public OnLocationChangedListener locationListener;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    public AMapLocation lastLocation;

    // 导航
    public AMapNavi navi;
    /**
     * Seeded from AppContext.lastLocation in prepareLocation, replaced on each successful fix in
     * onLocationChanged, and read by loadRoad's background thread as the user's position.
     */
    public LatLonPoint currentPoint;
    public LatLng startLatLng;
    public LatLng endLatLng;
    public LatLonPoint endPoint;

    public String navigateMap;
    /**
     * Cache key taken from the "hasRoadMap" argument; empty means the road is requested through
     * the activity instead of looked up.
     */
    public String roadMap;

    public TeamDetalisResponse.TeamDetalis teamDetails;

    /**
     * The key is stored under "hasRoadMap" and read back in initMap, so a null or empty key
     * selects the path through RoadLineChooseActivity.loadNavigateMap.
     */
    public static ChooseMapFragment newInstance(String map) {
        ChooseMapFragment fragment = new ChooseMapFragment();

        Bundle bundle = new Bundle();
        bundle.putString("hasRoadMap", map);
        fragment.setArguments(bundle);
        return fragment;
    }

    public AMap getAMap() {
        return aMap;
    }

    /**
     * 根据当前定位和车队路线设置起点、终点坐标
     */
    public void prepareLocation() {
        // AppContext.lastLocation must be non-null here; the start marker uses this stored
        // position, because the fix requested by activate arrives only later in onLocationChanged.
        currentPoint = new LatLonPoint(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude());
        startLatLng = new LatLng(currentPoint.getLatitude(), currentPoint.getLongitude());

        // Without team details endLatLng stays null and addMarkers draws only the start marker.
        if (teamDetails != null) {
            endPoint = new LatLonPoint(teamDetails.getMyRoad().getEndLatitude(), teamDetails.getMyRoad().getEndLongitude());
            endLatLng = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());

            LogUtil.i("onInitNaviSuccess");
        }

        // The indicator stays shown until loadRoad calls hideLoading, which on the activity path
        // waits for the response to reach loadRoadFromResponse.
        loadingCallback.showLoading("路线加载中");
    }


    public final void initMap() {
        if (getArguments() != null) {
            roadMap = getArguments().getString("hasRoadMap");
        }

        try {
            navi = AMapNavi.getInstance(getActivity());
        } catch (AMapException e) {
            e.printStackTrace();
        }

        prepareLocation();

        // Setup runs only while aMap is null, so a repeated initMap on the same instance reuses
        // the earlier map object and skips the zoom to level 16 and control settings.
        if (aMap == null) {
            aMap = mapView.getMap();

            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.setOnCameraChangeListener(this);
            // Must come after aMap is assigned, since initMyLocation registers this fragment as
            // the location source on it.
            initMyLocation();
        }

        // An empty key casts the host to RoadLineChooseActivity, so this fragment must be hosted
        // by that activity; the road returns later through showRoadFromResponse.
        if (TextUtils.isEmpty(roadMap)) {
            ((RoadLineChooseActivity) getActivity()).loadNavigateMap();

        } else {
            String map = KeyedStringCache.lookupValue(roadMap);
            // A key with no cached road closes the screen with a toast instead of drawing
            // anything.
            if (TextUtils.isEmpty(map)) {
                ToastUtils.showShort("数据有误!");
                getActivity().finish();
                return;
            }

            loadRoad(map);
        }
    }

    /**
     * Uses startLatLng and endLatLng from prepareLocation, not the latest fix; loadRoad posts it
     * after drawUserRoad, so the markers are added after the polyline.
     */
    public void addMarkers() {

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(startLatLng);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_start_location)));
        markerOption.setFlat(true);
        aMap.addMarker(markerOption);

        if (endLatLng != null) {
            MarkerOptions endMarkerOptions = new MarkerOptions();
            endMarkerOptions.position(endLatLng);
            endMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_end_location)));
            endMarkerOptions.setFlat(true);
            aMap.addMarker(endMarkerOptions);
        }
    }

    /**
     * 初始化定位蓝点样式类myLocationStyle
     */
    public final void initMyLocation() {
        // 设置定位监听
        aMap.setLocationSource(this);
        // Transparent stroke and fill with zero width hide the accuracy circle, so only the custom
        // icon is shown.
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_follow_location));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 设置连续定位模式下图片，以及图片旋转效果
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);

        aMap.showBuildings(false);
        // Enabling my-location makes the map call activate, which creates and starts the location
        // client.
        aMap.setMyLocationEnabled(true);
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Called by the activity with the presenter's response; only its navigate-map text is used.
     */
    public void loadRoadFromResponse(ShareAndAreaResponse roadInfo) {
        loadRoad(roadInfo.getNavigateMap());
    }


    /**
     * 画线路
     */
    public void drawUserRoad(final TeamDetalisResponse.UserRoad userRoad) {
        List<LatLng> locateLst = new ArrayList<>();

        try {
            // navigateMap must be a JSON object whose "coordinates" value is one comma-separated
            // string of alternating latitude and longitude.
            JSONObject jobj = new JSONObject(userRoad.getNavigateMap());
            String locates = jobj.getString("coordinates");
            String point[] = locates.split(",");
            List<String> latitude = new ArrayList<>();
            List<String> longitude = new ArrayList<>();

            LatLngBounds.Builder b = new LatLngBounds.Builder();

            // Even indices are latitudes and odd ones longitudes: "30.1,120.2,30.3,120.4" gives
            // the points (30.1,120.2) and (30.3,120.4). An odd count leaves a latitude without a
            // partner, so longitude.get throws IndexOutOfBoundsException, which the JSONException
            // handler does not catch.
            for (int i = 0; i < point.length; i++) {
                if (i % 2 != 0) {
                    longitude.add(point[i]);
                } else {
                    latitude.add(point[i]);
                }
            }

            for (int i = 0; i < latitude.size(); i++) {
                locateLst.add(new LatLng(Double.parseDouble(latitude.get(i)), Double.parseDouble(longitude.get(i))));
                b.include(new LatLng(Double.parseDouble(latitude.get(i)), Double.parseDouble(longitude.get(i))));
            }
            // The bounds cover every parsed point and are used only to fit the camera to the
            // user's own road.
            LatLngBounds bounds = b.build();
            int color;
            // A road whose user id matches the logged-in user is drawn dark green. Any other road
            // is light green and, when its latitude is non-zero, also gets a round avatar marker.
            if (userRoad.getUserId() == Long.parseLong(AppContext.userInfo.getId())) {
                color = Color.parseColor("#05B86E");
            } else {
                color = Color.parseColor("#9BE2C5");

                if (userRoad.getLatitude() != 0) {
                    // Glide's blocking get must not run on the main thread, so the 64x64
                    // circle-cropped avatar is loaded on a new thread before its marker is added.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final MarkerOptions markerOption = new MarkerOptions();
                            final LatLng latLng = new LatLng(userRoad.getLatitude(), userRoad.getLongitude());
                            markerOption.position(latLng);

                            Bitmap s = null;
                            try {
                                s = Glide.with(getActivity())
                                        .asBitmap()
                                        .load(userRoad.getHeadImg())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .submit(64, 64)
                                        .get();

                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(s));
                            markerOption.setFlat(true);
                            aMap.addMarker(markerOption);
                        }
                    }).start();
                }
            }

            //画线路
            aMap.addPolyline(new PolylineOptions()
                    .addAll(locateLst)
                    .width(16)
                    .color(color));

            // The camera fits the bounds with 250 pixels of padding, only for the user's own road.
            if (userRoad.getUserId() == Long.parseLong(AppContext.userInfo.getId())) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // initMap runs here because it needs mapView; setTeamDetails and setLoadingCallback must
        // already have been called by this point.
        View v = inflater.inflate(R.layout.fragment_choose_map, container, false);
        mapView = v.findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(bundle);
        initMap();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy");
        // The location client is stopped only if activate created it, and the shared AMapNavi
        // instance is released as well.
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        AMapNavi.destroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored until the map has called activate and supplied locationListener; an
        // error code of 0 means the fix succeeded.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // Keeping the fix lets loadRoad replay it later, and currentPoint becomes the
                // position loadRoad attaches to the user's road.
                lastLocation = amapLocation;

                //展示自定义定位小蓝点
                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                currentPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map once my-location is enabled. The client is created only once and, with
        // setOnceLocation(true), reports a single fix to onLocationChanged.
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(getActivity());
                locationOption = new AMapLocationClientOption();
                locationClient.setLocationListener(this);
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setOnceLocation(true);//只定一次
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            } catch (Exception e) {
                // A creation error is printed and no fix follows, so currentPoint keeps the value
                // taken from AppContext.
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing is stopped here; the client is released in onDestroy.
     */
    @Override
    public void deactivate() {
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    /**
     * Must be called before onCreateView, because prepareLocation reads the end point from it
     * there.
     */
    public void setTeamDetails(TeamDetalisResponse.TeamDetalis teamDetails) {
        this.teamDetails = teamDetails;
    }

    /**
     * The MapView needs every fragment lifecycle step forwarded, as here and in onResume,
     * onSaveInstanceState and onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    /**
     * Builds a road for the current user at currentPoint on a background thread and draws it on the main thread.
     * Because the user id is the user's own, the line is dark green, the camera is fitted and no
     * avatar marker is added. hideLoading runs immediately, not after drawing finishes.
     */
    public final void loadRoad(String url) {
        // Replays the last successful fix to the map's location listener, so the location dot is
        // shown at that position.
        if (lastLocation != null) {
            locationListener.onLocationChanged(lastLocation);
        }

        new Thread(() -> {
            // currentPoint is read when this thread runs, so a fix that arrived after initMap is
            // the one attached to the road.
            navigateMap = url;

            final TeamDetalisResponse.UserRoad userRoad = new TeamDetalisResponse.UserRoad();
            userRoad.setNavigateMap(navigateMap);
            userRoad.setUserId(Long.parseLong(AppContext.userInfo.getId()));
            userRoad.setLatitude(currentPoint.getLatitude());
            userRoad.setLongitude(currentPoint.getLongitude());
            userRoad.setHeadImg(AppContext.userInfo.getHeadImg());
            userRoad.setUsername(AppContext.userInfo.getUsername());
            // Posting to the map view moves drawUserRoad and addMarkers back onto the main thread,
            // where map objects are changed.
            mapView.post(() -> {
                drawUserRoad(userRoad);
                addMarkers();
            });
        }).start();

        loadingCallback.hideLoading();
    }

    /**
     * Implemented by the host to show and hide its own loading indicator.
     */
    public interface LoadingCallback {
        void showLoading(String message);

        void hideLoading();
    }

    public void setLoadingCallback(LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }
}
