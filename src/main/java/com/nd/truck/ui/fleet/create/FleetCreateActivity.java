package com.nd.truck.ui.fleet.create;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.AMapPara;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.bumptech.glide.Glide;
import com.nd.commonlibrary.utils.KeyBoardHelper;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.ScreenUtils;
import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.CarInfoRequest;
import com.nd.truck.data.network.bean.CarInfoResponse;
import com.nd.truck.data.network.bean.CreatTeamRequest;
import com.nd.truck.data.network.bean.ShareDetailsResponse;
import com.nd.truck.data.network.bean.ShareItem;
import com.nd.truck.data.network.bean.ShareMatchRequest;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamUpdateResponse;
import com.nd.truck.ui.adapter.CreatFleetLocatAdapter;
import com.nd.truck.ui.fleet.navi.RouteNaviActivity;
import com.nd.truck.ui.fleet.truck.detalis.TruckDetailsActivity;
import com.nd.truck.ui.fleet.truck.list.TruckListActivity;
import com.nd.truck.ui.personal.oil.gasdetails.GasDetailsActivity;

import app.timer.TimerMarker;
import app.truck.share.LabelResourceMapper;
import app.truck.share.ShareRecord;
import app.truck.share.ShareTeamPresenter;
import app.truck.share.ShareTeamView;
import app.room.manager.RoomManager;
import app.util.DistanceUtil;
import app.util.ShareManager;
import app.statistics.UmengTracker;
import app.ui.popup.ConfirmPopup;
import app.ui.popup.DialogPopup;
import app.ui.popup.MapAppLauncher;
import app.ui.popup.OptionPopup2;
import app.ui.popup.RoutePopup;
import app.ui.popup.ShareDetailsPopup;
import app.dialog.CodeVerifyDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's ShareTeamView, receiving showRecentCar, showTeam, showShareDetails,
 * showShareMarker and onShareEvaluated, and as the AMap input-tips listener that requestInputTips
 * registers for every query.
 */
public class FleetCreateActivity extends BaseActivity<ShareTeamPresenter> implements ShareTeamView, Inputtips.InputtipsListener {


    @BindView(R.id.view_line)
    public View lineView;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.et_end)
    public EditText et_end;
    @BindView(R.id.et_start)
    public EditText et_start;
    @BindView(R.id.ll_locat)
    public LinearLayout ll_locat;
    @BindView(R.id.tv_route_type)
    public TextView tv_route_type;
    @BindView(R.id.mapview)
    public MapView mapView;
    @BindView(R.id.rl_route_type)
    public RelativeLayout rl_route_type;
    @BindView(R.id.rl_area)
    public RelativeLayout rl_area;
    @BindView(R.id.iv_oil)
    public ImageView iv_oil;
    @BindView(R.id.rl_truck)
    public RelativeLayout rl_truck;
    @BindView(R.id.rl_oil)
    public RelativeLayout rl_oil;
    @BindView(R.id.iv_reload)
    public ImageView iv_reload;
    /**
     * Planning status area: planDriveRoute shows it with the progress spinner and a waiting text,
     * onCalculateRouteFailure swaps the spinner for iv_reload, and onCalculateRouteSuccess hides
     * it again.
     */
    @BindView(R.id.ll_loading)
    public LinearLayout ll_loading;
    @BindView(R.id.progress)
    public ProgressBar progress;
    /**
     * Lists the route alternatives; the index it reports is matched against the iteration order of
     * routePaths, the same map that onCalculateRouteSuccess hands it.
     */
    @BindView(R.id.multi_route_view)
    public MultiRouteView multiRouteView;
    @BindView(R.id.rv_location)
    public RecyclerView rv_location;
    /**
     * Holds the pass-by rows and shares routeRequest with this activity; its rows get the same
     * searchWatcher and focusListener as the start and end fields.
     */
    @BindView(R.id.passbyview)
    public PassByView passByView;
    @BindView(R.id.tv_plate)
    public TextView tv_plate;
    @BindView(R.id.ll_share)
    public LinearLayout ll_share;
    /**
     * Main action button; its text is set in onCalculateRouteSuccess and its click either joins a
     * fleet or opens navigation, depending on endFromIntent.
     */
    @BindView(R.id.tv_add_same_route)
    public TextView tv_add_same_route;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.ll_parent)
    public LinearLayout ll_parent;
    @BindView(R.id.iv_area)
    public ImageView iv_area;


    public NaviPoi startPoi;//起始点

    public NaviPoi endPoi;//目的地
    public AMap aMap;

    /**
     * One request object filled step by step: address tags from the fields, preferences from the
     * route-type popup, coordinates and ids in startRoutePlanning, the navigate map and city codes
     * in drawRouteAsync, and the route id just before enterTeam.
     */
    public CreatTeamRequest routeRequest = new CreatTeamRequest();
    /**
     * Visibility given to each share polygon as it is drawn and toggled by rl_area; starts true,
     * so areas show by default.
     */
    public boolean areaVisible = true;
    /**
     * Visibility for share markers of type 21, toggled by rl_oil; starts false, which agrees with
     * drawShareMarker hiding those markers when it creates them.
     */
    public boolean oilVisible = false;
    /**
     * Four toggles for high-speed priority, avoid charges, avoid congestion and avoid highways;
     * updateRouteMode reads the resulting flags when it closes.
     */
    public OptionPopup2 routeTypePopup;
    // set by a polyline click so that the map click fired with it is ignored
    public boolean polylineClicked = false;

    /**
     * Label for the current preference combination, set by updateRouteMode and shown in
     * tv_route_type.
     */
    public String routeModeText = "";

    /**
     * Waypoints for the navigation request, cleared and rebuilt from passByView on every
     * planDriveRoute call.
     */
    public List<NaviPoi> passByPois = new ArrayList<>();

    /**
     * Created on the first reverse geocode in searchAddress and reused afterwards;
     * releaseResources drops it.
     */
    public GeocodeSearch geocodeSearch;


    /**
     * Truck chosen for routing, set only through setCarInfo; while null, planDriveRoute sends no
     * truck dimensions and startRoutePlanning sets no car id.
     */
    public CarInfoRequest carInfoRequest;
    public ConfirmPopup sharePopup;

    /**
     * Last reverse-geocode query; a new one replaces it on every map tap.
     */
    public RegeocodeQuery regeocodeQuery;

    /**
     * Latest successful reverse geocode, read by the location popup's onDetail and onClose actions
     * to build a pass-by point or the destination.
     */
    public RegeocodeResult regeocodeResult;

    public Inputtips inputtips;

    public InputtipsQuery inputtipsQuery;

    /**
     * Text passed to the share sheet, set when the user taps a share description in the details
     * popup.
     */
    public String shareTarget;

    public CreatFleetLocatAdapter locationAdapter;
    /**
     * Shared by the start and end fields and by every pass-by row, so focusing any of them opens
     * search mode.
     */
    public FocusChangeListener focusListener = new FocusChangeListener(this);
    /**
     * True when the destination came from the launch intent; the truck row stays hidden, the
     * recent truck is not loaded and the action button opens navigation instead of joining a
     * fleet.
     */
    public boolean endFromIntent = false;

    /**
     * Field that last gained focus, cleared when search mode closes so the field stops showing as
     * active.
     */
    public View focusedView;

    /**
     * Attached to the start and end fields and handed to pass-by rows: each non-empty change
     * starts a new tips query, and clearing the text empties the list. onDestroy sets it to null.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                requestInputTips(s.toString());
            } else {
                locationAdapter.getTips().clear();
                locationAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    // 地图导航类
    public AMapNavi naviInstance;
    /**
     * Registered with the AMapNavi singleton in initView and removed in releaseResources; the weak
     * reference inside keeps the singleton from holding the activity.
     */
    public NaviListenerImpl naviListener;
    /**
     * Preference code from the last updateRouteMode; starts at 0, the code for all flags off, so
     * closing the popup with nothing changed does not replan.
     */
    public int routeMode = 0;
    /**
     * Truck description sent to AMapNavi, rebuilt from carInfoRequest on every planDriveRoute
     * call.
     */
    public AMapCarInfo carInfo;

    public DialogPopup mapAppPopup;
    /**
     * Kept as a field so releaseResources can unregister the same instance from the map.
     */
    public CameraChangeListener cameraListener;
    public ShareDetailsPopup shareDetailsPopup;

    /**
     * Bitmaps handed to markers and the location layer, recycled in onDestroy.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Route id to path for the current result; its iteration order defines the index shown by
     * multiRouteView, so code mapping an index to an id walks it the same way.
     */
    public HashMap<Integer, AMapNaviPath> routePaths = new HashMap<Integer, AMapNaviPath>();
    /**
     * Concurrent because routeThread workers add polylines while the main thread iterates it in
     * click listeners and updateRouteColors.
     */
    public Map<Integer, Polyline> routePolylines = new ConcurrentHashMap<>();
    /**
     * Route currently highlighted; 0 before any route is chosen, and the location popup's dismiss
     * listener uses that to decide whether to bring back the bottom bar.
     */
    public int selectedRouteId = 0;
    public RoutePopup locationPopup;

    /**
     * Ids from the last successful calculation, walked again when the user picks another route in
     * multiRouteView.
     */
    public int[] routeIds;
    /**
     * Lets one recalculation keep an earlier choice instead of jumping to the first route; see
     * onCalculateRouteSuccess.
     */
    public boolean firstRouteSelect = true;
    /**
     * District and display name of the last reverse-geocoded point, used to label it as a pass-by
     * point or destination.
     */
    public String district;
    public String endPoiName;
    /**
     * Bounds of the most recently drawn route line, reused by the iv_locats button to refit the
     * camera.
     */
    public LatLngBounds routeBounds = null;
    /**
     * Position of the last tapped marker, used for the distance passed to the gas details screen
     * and as the target for external map apps.
     */
    public LatLng selectedLatLng;
    /**
     * Latest worker of each drawing kind, kept only so cancelDrawTasks can interrupt it; starting
     * a new worker replaces the reference.
     */
    public Thread startMarkerThread;
    public Thread passByThread;
    public Thread locationIconThread;
    public Thread routeThread;
    public Thread shareThread;
    public Thread locationThread;

    /**
     * Concurrent because shareThread workers insert markers while the main thread searches it on
     * marker clicks and in the oil toggle.
     */
    public Map<ShareItem, Marker> shareMarkers = new ConcurrentHashMap<>();
    public Map<ShareItem, Polygon> sharePolygons = new HashMap<>();
    /**
     * Cancel flag shared with every drawing worker; once set by the back button or
     * cancelDrawTasks, workers that have not started return at once and the long loops stop early.
     */
    public ObservableField<Boolean> cancelDrawing = new ObservableField<>(false);


    @Override
    public int getLayoutId() {
        return R.layout.activity_fleet_create;
    }

    @Override
    public ShareTeamPresenter createPresenter() {
        return new ShareTeamPresenter(this);
    }

    /**
     * Runs setup in a fixed order: reads an optional destination from the intent, builds the
     * popups, gets the AMapNavi singleton and registers its listener, configures the map once,
     * draws the location layer on a worker, then wires map, popup, text and tip listeners. Last,
     * it loads the recent truck unless the destination came from the intent.
     */
    @Override
    public void initView() {
        super.initView();

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white));
        StatusBarUtil.setLightMode(this);

        // A destination passed in by another screen needs the endAddress key; missing endLat or
        // endLon default to 0.0, and the POI is built with an empty name and id.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("endAddress")) {
            String poiString = getIntent().getExtras().getString("endAddress");
            double latitude = getIntent().getExtras().getDouble("endLat", 0.0);
            double longitude = getIntent().getExtras().getDouble("endLon", 0.0);
            NaviPoi poi = new NaviPoi("", new LatLng(latitude, longitude), "");
            routeRequest.setEndAddressTag(poiString);
            endPoi = poi;
            et_end.setText(poiString);
            rl_truck.setVisibility(View.GONE);
            endFromIntent = true;
        }
        sharePopup = new ConfirmPopup(this);
        routeTypePopup = new OptionPopup2(this);
        // All four preference options start shown as off.
        routeTypePopup.setOptionStates(false, false, false, false);
        passByView.setRequest(routeRequest);
        // After a pass-by row is closed, refreshSearchList replans at once if the remaining points
        // are all filled.
        passByView.setAfterClose(() -> refreshSearchList());
        // Maps the chosen index to a route id by walking routePaths in iteration order: index 1
        // picks the second key the map yields. An index at or beyond the map size is ignored.
        multiRouteView.setListener(selectedIndex -> {
            if (routePaths.size() > selectedIndex) {
                int i = 0;
                for (Map.Entry<Integer, AMapNaviPath> entry : routePaths.entrySet()) {
                    if (i == selectedIndex) {
                        selectedRouteId = entry.getKey();
                        naviInstance.selectRouteId(selectedRouteId);
                        break;
                    }
                    i++;
                }
                updateRouteColors();
                // Walks the ids of the last result to show the travel time of the newly selected
                // route on the destination marker.
                for (int routeId : routeIds) {
                    AMapNaviPath naviPath = naviInstance.getNaviPaths().get(routeId);
                    if (naviPath != null) {
                        naviInstance.selectRouteId(selectedRouteId);
                        if (routeId == selectedRouteId) {
                            showRouteTime(naviPath.getAllTime());
                        }
                    }
                }
            }
        });
        // Chooser for external navigation; option one and two map to the two launch buttons in its
        // listener below.
        mapAppPopup = new DialogPopup(this);
        mapAppPopup.setOption1Text("高德地图");
        mapAppPopup.setTitleText("选择地图");
        mapAppPopup.setOption2Text("百度地图");
        locationPopup = new RoutePopup(this);
        shareDetailsPopup = new ShareDetailsPopup(this);

        MapsInitializer.setPolyline2Enable(false);

        // Tilt is disabled here and rotation below, which keeps the camera flat and north-up.
        mapView.getMap().getUiSettings().setTiltGesturesEnabled(false);
        // 获取AMapNavi实例
        try {
            naviInstance = AMapNavi.getInstance(context);
        } catch (com.amap.api.maps.AMapException e) {
            e.printStackTrace();
        }
        // 添加AutoNavi监听器
        naviListener = new NaviListenerImpl(this);
        // Navigation callbacks only reach the activity after this registration, so route results
        // depend on it running before any planning.
        naviInstance.addAMapNaviListener(naviListener);

        // The map is configured once; aMap is only null here on the first run, and
        // releaseResources nulls it again on teardown.
        if (aMap == null) {
            aMap = mapView.getMap();

            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            cameraListener = new CameraChangeListener(this);
            aMap.setOnCameraChangeListener(cameraListener);

            // initMyLocation loads the location icon with a blocking Glide call, which Glide
            // refuses on the main thread, so it runs on this worker and first checks the cancel
            // flag.
            locationIconThread = new Thread(() -> {
                if (cancelDrawing.get()) {
                    return;
                }
                initMyLocation();
            });
            locationIconThread.start();

        }
        locationAdapter = new CreatFleetLocatAdapter(context);
        rv_location.setLayoutManager(new LinearLayoutManager(context));
        rv_location.setAdapter(locationAdapter);

        new CodeVerifyDialog(context).build();

        // Finds the tapped marker by id: a share marker loads its details with mode 1 and the
        // share id, a pass-by marker opens the location popup in mode 1. Returning true consumes
        // the click.
        aMap.setOnMarkerClickListener(marker -> {
            selectedLatLng = marker.getPosition();
            for (Map.Entry<ShareItem, Marker> entry : shareMarkers.entrySet()) {
                if (entry.getValue().getId().equals(marker.getId())) {
                    presenter.loadShareDetails(entry.getKey().getDataSource(), 1, entry.getKey().getShareType(), entry.getKey().getShareId());
                    UmengTracker.getInstance().clickSharePoint(entry.getKey().getSwitchName(), "");
                    break;
                }
            }
            for (Map.Entry<LocationBean, Marker> entry : passByMarkers.entrySet()) {
                if (entry.getValue().getId().equals(marker.getId())) {
                    locationPopup.bindLocation(1, entry.getKey());
                    locationPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(context));
                    break;
                }
            }
            return true;
        });

        // The flag set first makes the map click that fires with this polyline click return early.
        aMap.setOnPolylineClickListener(polyline -> {
            polylineClicked = true;
            if (locationPopup.isShowing()) {
                locationPopup.dismiss();
            }
            // With more than one route, the tapped polyline's route id is found, then its position
            // in routePaths is passed to multiRouteView, whose listener recolors the lines and
            // shows the time.
            if (routePaths.size() > 1) {
                int i = 0;
                for (Map.Entry<Integer, Polyline> entry : routePolylines.entrySet()) {
                    if (polyline.getId().equals(entry.getValue().getId())) {
                        selectedRouteId = entry.getKey();
                        break;
                    }
                }
                i = 0;
                for (Map.Entry<Integer, AMapNaviPath> entry : routePaths.entrySet()) {
                    if (selectedRouteId == entry.getKey()) {
                        multiRouteView.selectIndex(i);
                        break;
                    }
                    i++;
                }
            }
        });
        // Checks run in order: a click consumed by a polyline, then share areas, then a tap
        // exactly on a route vertex; only a tap that passes all three is reverse geocoded.
        aMap.setOnMapClickListener(latLng -> {
            if (polylineClicked) {
                polylineClicked = false;
                return;
            }
            // A tap inside a share area loads that area's details with mode 2 and its area id, and
            // stops there.
            for (Map.Entry<ShareItem, Polygon> entry : sharePolygons.entrySet()) {
                if (entry.getValue().contains(latLng)) {
                    presenter.loadShareDetails(entry.getKey().getDataSource(), 2, entry.getKey().getShareType(), entry.getKey().getAreaId());
                    return;
                }
            }
            for (Map.Entry<Integer, Polyline> entry : routePolylines.entrySet()) {
                List<LatLng> pointList = entry.getValue().getOptions().getPoints();
                for (LatLng point : pointList) {
                    // Only exact double equality with a stored vertex counts, so a tap near a line
                    // still falls through to showMapLocation.
                    if (point.longitude == latLng.longitude && point.latitude == latLng.latitude) {
                        return;
                    }
                }
            }
            showMapLocation(latLng);
        });
        // Closing the popup removes the tapped-point marker, and brings the bottom bar back only
        // when a route was already selected.
        locationPopup.setOnDismissListener(() -> {
            if (locationMarker != null) {
                locationMarker.remove();
            }
            if (selectedRouteId != 0) {
                ll_bottom.setVisibility(View.VISIBLE);
            }

        });
        locationPopup.setActionListener(new RoutePopup.RouteActionListener() {
            @Override
            public void onCall() {
                locationPopup.dismiss();
            }

            // Adds the tapped point as a pass-by point, refusing a fourth one; the POI id comes
            // from the first geocoded POI or stays empty when there is none.
            @Override
            public void onDetail() {
                List<LocationBean> data = passByView.getPassByPoint();
                if (data == null) {
                    data = new ArrayList<>();
                }
                if (data.size() >= 3) {
                    ToastUtils.showShort("最多只允许添加3个途径点哦");
                    return;
                }
                if (regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
                    passByView.addPoint(searchWatcher, focusListener, new LocationBean(
                            regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
                            regeocodeResult.getRegeocodeQuery().getPoint().getLongitude(),
                            endPoiName, district, regeocodeResult.getRegeocodeAddress().getPois().get(0).getPoiId()));
                } else {
                    passByView.addPoint(searchWatcher, focusListener, new LocationBean(
                            regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
                            regeocodeResult.getRegeocodeQuery().getPoint().getLongitude(),
                            endPoiName, district, ""));
                }
                // Closes the rows' search state before refreshSearchList, which replans right away
                // when every point is filled.
                passByView.setSearchType(false);
                locationPopup.dismiss();
                refreshSearchList();
            }

            @Override
            public void onConsult(long routeId) {
            }

            // Removes the pass-by point shown in the popup and replans if the rest are filled.
            @Override
            public void onLocationSelect(LocationBean location) {
                passByView.removePoint(location);
                locationPopup.dismiss();
                refreshSearchList();
            }


            @Override
            public void onRouteSelect(long routeId) {

            }

            // Makes the tapped point the destination: the field and end tag take endPoiName, and
            // endPoi uses the first POI's title and id when one exists, else the formatted address
            // with an empty id.
            @Override
            public void onClose() {
                et_end.setText(endPoiName);
                if (regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
                    endPoi = new NaviPoi(regeocodeResult.getRegeocodeAddress().getPois().get(0).getTitle(),
                            new LatLng(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
                                    regeocodeResult.getRegeocodeQuery().getPoint().getLongitude()),
                            regeocodeResult.getRegeocodeAddress().getPois().get(0).getPoiId());
                } else {
                    endPoi = new NaviPoi(regeocodeResult.getRegeocodeAddress().getFormatAddress(),
                            new LatLng(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
                                    regeocodeResult.getRegeocodeQuery().getPoint().getLongitude()),
                            "");
                }
                routeRequest.setEndAddressTag(endPoiName);
                refreshSearchList();
            }

            @Override
            public void onMarkChanged(boolean marked) {

            }

            @Override
            public void onNavigate() {

            }

            @Override
            public void onSearch() {

            }
        });

        sharePopup.setActionListener(new ConfirmPopup.ConfirmActionListener() {
            @Override
            public void onFirstAction() {
                // Builds the share with a fixed link and title, the chosen description as text and
                // a bundled icon, then passes it to ShareManager with the value 1.
                ShareManager.ShareInfo info = new ShareManager.ShareInfo("https://app.example/h5/#/loadMessage?dataSource=1&targetId=1", "卡友向您分享路况", shareTarget, null, R.mipmap.congestion);
                ShareManager.getInstance().share(1, info);
            }

            @Override
            public void onSecondAction() {

            }

            @Override
            public void onThirdAction() {
            }
        });
        shareDetailsPopup.setActionListener(new ShareDetailsPopup.ShareActionListener() {
            @Override
            public void onNavigate() {
                mapAppPopup.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onEvaluate(int score, long id) {

                presenter.evaluateShare(score, id);
            }

            // Hides the third option and the root layout of the share popup before showing it, so
            // only the remaining share options appear.
            @Override
            public void onShareDescriptionClick(String target) {
                shareTarget = target;
                sharePopup.thirdItem.setVisibility(View.GONE);
                sharePopup.rootLayout.setVisibility(View.GONE);
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }

            // Distance is straight-line metres divided by 1000: 2500 m between the last fix and
            // the tapped marker gives 2.5. Without a location fix it asks the user to turn
            // location on.
            @Override
            public void onDetailsAction(ShareDetailsResponse.ShareDetails share) {
                if (lastLocation == null) {
                    ToastUtils.showShort("请打开定位");
                    return;
                }
                double distance = AMapUtils.calculateLineDistance(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), selectedLatLng) / 1000f;
                Intent intent = new Intent(context, GasDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("share", share);
                bundle.putDouble("distance", distance);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mapAppPopup.setListener(new DialogPopup.DialogActionListener() {
            @Override
            public void ButtonTitleClick() {

            }

            @Override
            public void Button1Click() {
                // Launches the external app from AppContext.lastLocation to the tapped marker, or
                // shows a toast when that app is not installed.
                if (MapAppLauncher.isAmapInstalled()) {
                    MapAppLauncher.navigateAmap(context, AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude(), "", selectedLatLng.latitude, selectedLatLng.longitude, "");
                } else {
                    ToastUtils.showShort("高德地图未安装");
                }
            }

            @Override
            public void Button2Click() {
                if (MapAppLauncher.isBaiduInstalled()) {
                    MapAppLauncher.navigateBaidu(context, AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude(), "", selectedLatLng.latitude, selectedLatLng.longitude, "");
                } else {
                    ToastUtils.showShort("百度地图未安装");
                }
            }

            @Override
            public void Button3Click() {

            }

            @Override
            public void Button4Click() {

            }
        });

        // Both fields share the focus listener and the watcher, so focusing either opens search
        // and typing in either fetches tips.
        et_start.setOnFocusChangeListener(focusListener);
        et_end.setOnFocusChangeListener(focusListener);
        et_start.addTextChangedListener(searchWatcher);
        et_end.addTextChangedListener(searchWatcher);
        // The field holding focus decides what the tip fills: start point, destination, or the
        // open pass-by row. Filling start or end also sets the address tag, clears focus and hides
        // the keyboard.
        locationAdapter.setOnLocationClickListener(i -> {
            Tip tip = (Tip) locationAdapter.getTips().get(i);
            if (tip != null) {
                if (et_start.isFocused()) {
                    startPoi = new NaviPoi(tip.getName(), new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), tip.getPoiID());
                    et_start.setText(tip.getName());
                    routeRequest.setStartAddressTag(tip.getName());
                    et_start.clearFocus();
                    KeyBoardHelper.hideKeyboard(et_start);
                } else if (et_end.isFocused()) {
                    endPoi = new NaviPoi(tip.getName(), new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), tip.getPoiID());
                    et_end.setText(tip.getName());
                    routeRequest.setEndAddressTag(tip.getName());
                    et_end.clearFocus();
                    KeyBoardHelper.hideKeyboard(et_end);
                } else {
                    // Checks the index is still inside the tips list before filling a pass-by row.
                    if (locationAdapter.getTips().size() > i) {
                        passByView.setPointData(new LocationBean(tip.getPoint().getLatitude(), tip.getPoint().getLongitude(), tip.getName(), tip.getAddress(), tip.getPoiID()));
                    }
                }
                refreshSearchList();
            }
        });
        // Restores the row hidden while the popup shows, then updateRouteMode replans only if the
        // combination changed, and records the chosen label for analytics.
        routeTypePopup.setOnDismissListener(() -> {
            rl_route_type.setVisibility(View.VISIBLE);
            updateRouteMode();
            UmengTracker.getInstance().clickRoutePreference("搜索目的地页", tv_route_type.getText().toString());
        });
        // High-speed priority cannot be combined with avoiding highways or charges: turning it on
        // clears both, and turning either of those on clears it. Each handler sets the icons
        // first, then flips the flag.
        routeTypePopup.setListener(new OptionPopup2.OptionListener() {
            @Override
            public void onOptionOne() {
                // Turning high-speed priority off only resets its own icon; turning it on also
                // clears both avoid flags and their icons.
                if (routeRequest.isHighSpeed()) {
                    routeTypePopup.iconOne.setImageResource(R.mipmap.high_speed_off);
                    routeTypePopup.labelOne.setTextColor(Color.parseColor("#29282C"));
                } else {
                    routeTypePopup.iconOne.setImageResource(R.mipmap.high_speed_on);
                    routeTypePopup.labelOne.setTextColor(Color.parseColor("#FF6542"));
                    routeRequest.setAvoidHighSpeed(false);
                    routeRequest.setAvoidCharges(false);
                    routeTypePopup.iconTwo.setImageResource(R.mipmap.avoid_high_speed_off);
                    routeTypePopup.iconThree.setImageResource(R.mipmap.avoid_charges_off);
                    routeTypePopup.labelTwo.setTextColor(Color.parseColor("#29282C"));
                    routeTypePopup.labelThree.setTextColor(Color.parseColor("#29282C"));
                }
                routeRequest.setHighSpeed(!routeRequest.isHighSpeed());
            }

            @Override
            public void onOptionTwo() {
                // Toggles avoid charges, shown in icon and label three; turning it on clears
                // high-speed priority.
                if (routeRequest.isAvoidCharges()) {
                    routeTypePopup.iconThree.setImageResource(R.mipmap.avoid_charges_off);
                    routeTypePopup.labelThree.setTextColor(Color.parseColor("#29282C"));
                } else {
                    routeTypePopup.iconThree.setImageResource(R.mipmap.avoid_charges_on);
                    routeTypePopup.labelThree.setTextColor(Color.parseColor("#FF6542"));
                    routeRequest.setHighSpeed(false);
                    routeTypePopup.iconOne.setImageResource(R.mipmap.high_speed_off);
                    routeTypePopup.labelOne.setTextColor(Color.parseColor("#29282C"));
                }
                routeRequest.setAvoidCharges(!routeRequest.isAvoidCharges());
            }

            @Override
            public void onOptionThree() {
                // Toggles avoid congestion, shown in icon and label four; it combines with any
                // other option.
                if (routeRequest.isAvoidCongestion()) {
                    routeTypePopup.iconFour.setImageResource(R.mipmap.congestion_off);
                    routeTypePopup.labelFour.setTextColor(Color.parseColor("#29282C"));
                } else {
                    routeTypePopup.iconFour.setImageResource(R.mipmap.congestion_on);
                    routeTypePopup.labelFour.setTextColor(Color.parseColor("#FF6542"));
                }
                routeRequest.setAvoidCongestion(!routeRequest.isAvoidCongestion());
            }

            @Override
            public void onOptionFour() {
                // Toggles avoid highways, shown in icon and label two; turning it on clears
                // high-speed priority.
                if (routeRequest.isAvoidHighSpeed()) {
                    routeTypePopup.iconTwo.setImageResource(R.mipmap.avoid_high_speed_off);
                    routeTypePopup.labelTwo.setTextColor(Color.parseColor("#29282C"));
                } else {
                    routeTypePopup.iconTwo.setImageResource(R.mipmap.avoid_high_speed_on);
                    routeTypePopup.labelTwo.setTextColor(Color.parseColor("#FF6542"));
                    routeRequest.setHighSpeed(false);
                    routeTypePopup.iconOne.setImageResource(R.mipmap.high_speed_off);
                    routeTypePopup.labelOne.setTextColor(Color.parseColor("#29282C"));
                }
                routeRequest.setAvoidHighSpeed(!routeRequest.isAvoidHighSpeed());
            }
        });
        if (!endFromIntent) {

            presenter.loadRecentCar();
        }
    }

    /**
     * The selected route gets z-index 100 and the darker green, the others 98 and a lighter green,
     * so the selected line is drawn on top where routes overlap.
     */
    public void updateRouteColors() {
        for (Map.Entry<Integer, Polyline> entry : routePolylines.entrySet()) {
            if (entry.getKey() == selectedRouteId) {
                entry.getValue().setZIndex(100f);
                entry.getValue().setColor(Color.parseColor("#05B86E"));
            } else {
                entry.getValue().setColor(Color.parseColor("#9BE2C5"));
                entry.getValue().setZIndex(98f);
            }

        }
    }

    /**
     * Maps the four preference flags to a mode code and label. The popup keeps high-speed priority
     * apart from both avoid flags, which leaves ten reachable combinations, and each has a branch;
     * for example, avoid congestion plus avoid charges gives mode 6.
     */
    public void updateRouteMode() {
        int currentmode = routeMode;
        LogUtil.i("currentmode :" + currentmode);
        if (routeRequest.isAvoidCongestion() && !routeRequest.isAvoidCharges() && !routeRequest.isAvoidHighSpeed() && !routeRequest.isHighSpeed()) {
            routeMode = 1;
            routeModeText = ("躲避拥堵");
        } else if (routeRequest.isAvoidCongestion() && routeRequest.isAvoidCharges() && !routeRequest.isAvoidHighSpeed() && !routeRequest.isHighSpeed()) {
            routeMode = 6;
            routeModeText = ("躲避拥堵，避免收费");
        } else if (routeRequest.isAvoidCongestion() && routeRequest.isAvoidCharges() && routeRequest.isAvoidHighSpeed() && !routeRequest.isHighSpeed()) {
            routeMode = 7;
            routeModeText = ("躲避拥堵，避免收费，不走高速");
        } else if (routeRequest.isAvoidCongestion() && !routeRequest.isAvoidCharges() && routeRequest.isAvoidHighSpeed() && !routeRequest.isHighSpeed()) {
            routeMode = 4;
            routeModeText = ("躲避拥堵，不走高速");
        } else if (routeRequest.isAvoidCongestion() && !routeRequest.isAvoidCharges() && !routeRequest.isAvoidHighSpeed() && routeRequest.isHighSpeed()) {
            routeMode = 9;
            routeModeText = ("躲避拥堵，高速优先");
        } else if (!routeRequest.isAvoidCongestion() && routeRequest.isAvoidCharges() && !routeRequest.isAvoidHighSpeed() && !routeRequest.isHighSpeed()) {
            routeMode = 3;
            routeModeText = ("避免收费");
        } else if (!routeRequest.isAvoidCongestion() && routeRequest.isAvoidCharges() && routeRequest.isAvoidHighSpeed() && !routeRequest.isHighSpeed()) {
            routeMode = 5;
            routeModeText = ("避免收费，不走高速");
        } else if (!routeRequest.isAvoidCongestion() && !routeRequest.isAvoidCharges() && routeRequest.isAvoidHighSpeed() && !routeRequest.isHighSpeed()) {
            routeMode = 2;
            routeModeText = ("不走高速");
        } else if (!routeRequest.isAvoidCongestion() && !routeRequest.isAvoidCharges() && !routeRequest.isAvoidHighSpeed() && routeRequest.isHighSpeed()) {
            routeMode = 8;
            routeModeText = ("高速优先");
        } else if (!routeRequest.isAvoidCongestion() && !routeRequest.isAvoidCharges() && !routeRequest.isAvoidHighSpeed() && !routeRequest.isHighSpeed()) {
            routeMode = 0;
            routeModeText = ("智能推荐");
        }
        LogUtil.i("routeMode :" + routeMode);
        tv_route_type.setText(routeModeText);
        // With the same mode only the label is refreshed; a changed mode replans the route.
        if (currentmode == routeMode) {
            return;
        }
        startRoutePlanning();
    }

    /**
     * Forwards camera events through a weak reference so the map does not keep the activity alive;
     * events after the activity is collected are dropped.
     */
    public static class CameraChangeListener implements AMap.OnCameraChangeListener {
        public WeakReference<FleetCreateActivity> activityRef;

        public CameraChangeListener(FleetCreateActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            FleetCreateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onCameraChange(cameraPosition);
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            FleetCreateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onCameraChangeFinish(cameraPosition);
        }
    }

    public void onCameraChange(CameraPosition cameraPosition) {

    }

    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    /**
     * When another screen posts an edited record whose id matches the current truck, the province
     * is taken from its description and the plate number from its title, and the plate text is
     * refreshed.
     */
    @Override
    public void initListener() {
        super.initListener();
        RxBus.getRxBus().register(ShareRecord.class, this).subscribe((data) -> {
            if (carInfoRequest != null && carInfoRequest.getId() == data.recordId) {
                carInfoRequest.setProvince(data.description);
                carInfoRequest.setPlateNumber(data.title);
                String plate = carInfoRequest.getProvince() + " " + carInfoRequest.getPlateNumber();
                tv_plate.setText(plate);
            }
        });
    }

    /**
     * All toolbar, map-control and action buttons share this handler.
     */
    @OnClick({R.id.iv_back, R.id.iv_city_change, R.id.iv_add_point, R.id.iv_reload, R.id.iv_locats, R.id.rl_route_type, R.id.rl_area, R.id.rl_oil, R.id.rl_truck, R.id.rl_locat, R.id.tv_add_same_route})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_point:
                // Adds an empty pass-by row wired to the shared watcher and focus listener, then
                // opens search mode so it can be filled.
                passByView.addEmptyPoint(searchWatcher, focusListener);
                switchSearchMode(true);
                break;
            case R.id.iv_back:
                // Back first closes an open search panel; only with the panel closed does it stop
                // drawing and finish.
                if (ll_locat.getVisibility() == View.VISIBLE) {
                    switchSearchMode(false);
                    KeyBoardHelper.hideSoftInput(this);
                    return;
                }
                cancelDrawing.set(true);
                finish();
                break;
            case R.id.iv_city_change:
                // Swaps start and end points, their field texts and address tags together, so the
                // request and the fields stay in step; it replans only when both points are set.
                String startPoiName = et_start.getText().toString();
                String endPoiName = et_end.getText().toString();
                NaviPoi tempPoi = startPoi;
                startPoi = endPoi;
                endPoi = tempPoi;
                et_end.setText(startPoiName);
                et_start.setText(endPoiName);
                String tempTag = routeRequest.getEndAddressTag();
                routeRequest.setEndAddressTag(routeRequest.getStartAddressTag());
                routeRequest.setStartAddressTag(tempTag);
                if (startPoi == null || endPoi == null) {
                    return;
                }
                startRoutePlanning();
                break;
            case R.id.rl_locat:
                // Fills the focused field, or the open pass-by row, with the current location;
                // without a fix it shows a toast and stops.
                if (lastLocation == null) {
                    ToastUtils.showShort("请打开定位");
                    return;
                }
                if (et_start.isFocused()) {
                    et_start.setText("我的位置");
                    NaviPoi bean;
                    // The field shows the 我的位置 label, while the tag and POI name use the fix's POI
                    // name, falling back to the app-wide last location's name when the fix has
                    // none.
                    if (!TextUtils.isEmpty(lastLocation.getPoiName())) {
                        routeRequest.setStartAddressTag(lastLocation.getPoiName());
                        bean = new NaviPoi(lastLocation.getPoiName(), new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), "");

                    } else {
                        routeRequest.setStartAddressTag(AppContext.lastLocation.getPoiName());
                        bean = new NaviPoi(AppContext.lastLocation.getPoiName(), new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), "");
                    }
                    startPoi = bean;
                    et_start.clearFocus();
                    KeyBoardHelper.hideKeyboard(et_start);
                } else if (et_end.isFocused()) {
                    et_end.setText("我的位置");
                    NaviPoi bean;
                    if (!TextUtils.isEmpty(lastLocation.getPoiName())) {
                        routeRequest.setEndAddressTag(lastLocation.getPoiName());
                        bean = new NaviPoi(lastLocation.getPoiName(), new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), "");
                    } else {
                        routeRequest.setEndAddressTag(AppContext.lastLocation.getPoiName());
                        bean = new NaviPoi(AppContext.lastLocation.getPoiName(), new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), "");
                    }
                    endPoi = bean;
                    et_end.clearFocus();
                    KeyBoardHelper.hideKeyboard(et_end);
                } else {
                    passByView.setPointData(new LocationBean(lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getPoiName(), lastLocation.getAddress(), ""));
                }
                refreshSearchList();
                break;
            case R.id.rl_route_type:
                // The row is hidden while the popup shows; the popup's dismiss listener brings it
                // back.
                rl_route_type.setVisibility(View.GONE);
                routeTypePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(context));
                break;
            case R.id.rl_area:
                // Flips area visibility, records the switch for analytics and applies it to every
                // drawn polygon; polygons drawn later read areaVisible themselves.
                areaVisible = !areaVisible;
                if (areaVisible) {
                    UmengTracker.getInstance().switchArea("搜索目的地页","开");

                } else {
                    UmengTracker.getInstance().switchArea("搜索目的地页","关");

                }
                iv_area.setImageResource(areaVisible ? R.mipmap.area_selected : R.mipmap.area_not_selected);
                for (Map.Entry<ShareItem, Polygon> entry : sharePolygons.entrySet()) {
                    entry.getValue().setVisible(areaVisible);
                }
                break;
            case R.id.rl_oil:
                // Same pattern for markers of share type 21; other share markers keep their
                // visibility.
                oilVisible = !oilVisible;
                if (oilVisible) {
                    UmengTracker.getInstance().switchOil("搜索目的地页","开");

                } else {
                    UmengTracker.getInstance().switchOil("搜索目的地页","关");

                }
                iv_oil.setImageResource(oilVisible ? R.mipmap.oil_selected : R.mipmap.oil_not_selected);
                for (Map.Entry<ShareItem, Marker> entry : shareMarkers.entrySet()) {
                    if (entry.getKey().getShareType() == 21) {
                        entry.getValue().setVisible(oilVisible);
                    }
                }
                break;
            case R.id.rl_truck:
                // With a plate shown, opens the truck list with the current truck id; otherwise
                // opens truck details to add one. Both use request code 100, but onActivityResult
                // only looks at the result code.
                if (!TextUtils.isEmpty(tv_plate.getText().toString())) {
                    Bundle bundle = new Bundle();
                    if (carInfoRequest != null) {
                        bundle.putLong("carId", carInfoRequest.getId());
                    }
                    startActivityForResult(TruckListActivity.class, 100, bundle);
                } else {
                    startActivityForResult(TruckDetailsActivity.class, 100, null);
                }
                break;
            case R.id.iv_reload:
                startRoutePlanning();
                break;
            case R.id.iv_locats:
                // Refits the camera to the last drawn route with 250 pixels of padding; it does
                // nothing before any route is drawn.
                if (routeBounds != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 250));
                }
                break;
            case R.id.tv_add_same_route:
                if (endFromIntent) {
                    startActivity(new Intent(context, RouteNaviActivity.class));
                } else {
                    // The route id sent to the fleet request depends on the selected route id: 12
                    // gives 0, 13 gives 1, any other value gives 2.
                    if (selectedRouteId==12) {
                        routeRequest.setRoutID(0);
                    } else if (selectedRouteId==13) {
                        routeRequest.setRoutID(1);
                    } else {
                        routeRequest.setRoutID(2);
                    }
                    presenter.enterTeam(routeRequest);
                }
                break;
        }
    }

    /**
     * Removes every map overlay and forgets the pass-by markers and polylines; pass-by and start
     * markers are redrawn on a worker, since addIconMarker blocks on Glide.
     */
    public final void resetMapOverlays() {
        aMap.clear();
        passByMarkers.clear();
        routePolylines.clear();
        passByThread = new Thread(() -> {
            if (cancelDrawing.get()) {
                return;
            }
            drawPassByMarkers();
        });
        passByThread.start();

        // 发消息激活本地定位小蓝点
        locationListener.onLocationChanged(lastLocation);


    }

    /**
     * Replans and closes search once every point is filled; otherwise it only clears the tips list
     * so stale suggestions disappear.
     */
    public final void refreshSearchList() {
        if (passByView.allPointsFilled()) {
            switchSearchMode(false);
            startRoutePlanning();
        } else {
            locationAdapter.getTips().clear();
            locationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only a focused field keeps the watcher active, so restoring text in an unfocused field does
     * not start a tips query.
     */
    public final void setTextWithoutWatcher(EditText editText, String text) {
        if (editText.hasFocus()) {
            editText.setText(text);
        } else {
            editText.removeTextChangedListener(searchWatcher);
            editText.setText(text);
            editText.addTextChangedListener(searchWatcher);
        }
    }


    /**
     * Resets both fields to their address tags and clears the tip list in either direction.
     * Opening shows the search panel and hides the separator and truck row; closing reverses that,
     * drops focus and keeps the truck row hidden when the destination came from the intent.
     */
    public void switchSearchMode(boolean open) {
        setTextWithoutWatcher(et_start,routeRequest.getStartAddressTag());
        setTextWithoutWatcher(et_end,routeRequest.getEndAddressTag());
        locationAdapter.getTips().clear();
        locationAdapter.notifyDataSetChanged();
        if (open) {
            lineView.setVisibility(View.GONE);
            ll_locat.setVisibility(View.VISIBLE);
            rl_truck.setVisibility(View.GONE);
        } else {
            ll_locat.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
            if (focusedView != null) {
                focusedView.clearFocus();
            }
            rl_truck.setVisibility(endFromIntent ? View.GONE : View.VISIBLE);
        }

        passByView.setSearchType(open);
    }

    /**
     * Gaining focus records the field and opens search mode; losing focus does nothing, so closing
     * search is left to other actions.
     */
    public static class FocusChangeListener implements View.OnFocusChangeListener {
        public WeakReference<FleetCreateActivity> activityRef;

        public FocusChangeListener(FleetCreateActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            FleetCreateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (hasFocus) {
                activity.focusedView = v;
                activity.switchSearchMode(true);
            }
        }
    }

    /**
     * The list is cleared first, so a failed request leaves it empty. On result code 1000 only
     * tips carrying a point are kept, because a tip click reads the point for its coordinates.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int resultCode) {
        locationAdapter.getTips().clear();

        List<Tip> result = new ArrayList<>();
        if (resultCode == 1000) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPoint() != null) {
                    result.add(list.get(i));
                }
            }

            locationAdapter.getTips().addAll(result);

        }
        locationAdapter.notifyDataSetChanged();
    }

    /**
     * Needs both start and end; without either it does nothing. It copies the truck id and both
     * POIs' ids and coordinates into routeRequest before the navigation request.
     */
    public void startRoutePlanning() {
        if (endPoi == null || startPoi == null) {
            return;
        }
        if (carInfoRequest != null) {
            routeRequest.setCarId(carInfoRequest.getId());
        }
        routeRequest.setStartUid(startPoi.getPoiId());
        routeRequest.setStartLatitude(startPoi.getCoordinate().latitude);
        routeRequest.setStartLongitude(startPoi.getCoordinate().longitude);
        routeRequest.setEndUid(endPoi.getPoiId());
        routeRequest.setEndLatitude(endPoi.getCoordinate().latitude);
        routeRequest.setEndLongitude(endPoi.getCoordinate().longitude);
        planDriveRoute();
    }

    /**
     * Each step checks for null and nulls its field afterwards, so the second call from onDestroy
     * after onStop does nothing. The location listener is unregistered before the client is
     * destroyed, and the camera listener is removed before the map is cleared.
     */
    public void releaseResources() {
        if (mapView != null) {
            LogUtil.i("mapview destory");
            mapView.removeAllViews();
            mapView.onDestroy();
            mapView = null;
        }
        if (locationClient != null) {
            LogUtil.i("mlocationClient destory");
            locationClient.unRegisterLocationListener(locationCallback);
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        if (locationSource != null) {
            locationSource = null;
        }
        if (aMap != null) {
            aMap.removeOnCameraChangeListener(cameraListener);
            aMap.removecache();
            aMap.clear();
            aMap = null;
        }

        if (naviInstance != null) {
            LogUtil.i("mAMapNavi destory");
            naviInstance.removeAMapNaviListener(naviListener);
            naviInstance = null;
        }
        if (lastLocation != null) {
            lastLocation = null;
        }

        if (geocodeSearch != null) {
            geocodeSearch = null;
        }
        if (regeocodeQuery != null) {
            regeocodeQuery = null;
        }
    }


    /**
     * The loading view is hidden and the bottom bar and share row shown, then overlays and
     * routePaths are cleared before the new routes are stored and drawn, so old polylines never
     * mix with new ones.
     */
    public void onCalculateRouteSuccess(int[] ids) {
        this.routeIds = ids;
        ll_loading.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        tv_add_same_route.setText(endFromIntent ? "开始导航" : "加入同路线车队");
        ll_share.setVisibility(View.VISIBLE);
        resetMapOverlays();
        routePaths.clear();
        HashMap<Integer, AMapNaviPath> paths = naviInstance.getNaviPaths();
        // First result with selectedRouteId at 0: ids[0] is chosen and the flag stays set. The
        // next result finds the flag set and a nonzero id, keeps the earlier choice and clears the
        // flag; every later result chooses ids[0].
        if (firstRouteSelect && selectedRouteId != 0) {
            firstRouteSelect = false;
        } else {
            selectedRouteId = ids[0];
        }
        LogUtil.i("selectRouteId ->" + selectedRouteId);
        // Ids without a path are skipped. Each path is stored and drawn on its own worker, and the
        // selected one also shows its travel time on the destination marker.
        for (int routeId : ids) {
            AMapNaviPath naviPath = paths.get(routeId);
            LogUtil.i("onCalculateRouteSuccess ->" + routeId);
            if (naviPath != null) {
                naviInstance.selectRouteId(selectedRouteId);
                if (routeId == selectedRouteId) {
                    showRouteTime(naviPath.getAllTime());
                }
                routePaths.put(routeId, naviPath);
                drawRouteAsync(routeId, naviPath);
            }
        }

        multiRouteView.showPaths(routePaths, selectedRouteId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dismisses the route-type popup before the default back handling; its dismiss listener
        // then applies the current preferences.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (routeTypePopup.isShowing()) {
                routeTypePopup.dismiss();
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        // MapView needs the host's lifecycle calls forwarded; the null check covers a pause after
        // releaseResources has run.
        if (mapView != null) {
            mapView.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Cancels the drawing threads, then frees the map and location client as soon as a finishing
     * screen stops rather than waiting for onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            cancelDrawTasks();
            releaseResources();
        }
    }

    /**
     * Cancels drawing and releases the SDK objects before recycling bitmaps, so no marker is still
     * drawn from a recycled bitmap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelDrawTasks();
        releaseResources();
        searchWatcher = null;
        if (!bitmaps.isEmpty()) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }

    }

    /**
     * Result code 1 carries the chosen truck in the carInfo extra; result code 2 only asks for a
     * replan with the current data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("resultCode:" + resultCode);
        if (resultCode == 1) {
            if (data != null && data.getExtras() != null) {
                CarInfoRequest carInfoRequest = (CarInfoRequest) data.getExtras().getSerializable("carInfo");
                setCarInfo(carInfoRequest);
            }
        } else if (resultCode == 2) {
            startRoutePlanning();
        }
    }

    /**
     * Ignored unless the record has both province and plate number; otherwise the truck becomes
     * current, the plate is shown as province, space, number, and the route is replanned.
     */
    public void setCarInfo(CarInfoRequest carInfoRequest) {
        if (carInfoRequest == null || carInfoRequest.getProvince() == null || carInfoRequest.getPlateNumber() == null) {
            return;
        }
        this.carInfoRequest = carInfoRequest;

        String plate = carInfoRequest.getProvince() + " " + carInfoRequest.getPlateNumber();
        tv_plate.setText(plate);
        startRoutePlanning();
    }

    /**
     * Runs on its own worker: replaces the destination marker with an inflated layout showing the
     * destination name and formatted travel time, rendered to a bitmap that is kept for recycling.
     */
    public void showRouteTime(int allTime) {
        // Started through the new reference: drawStartMarker may replace the field from a worker.
        (startMarkerThread = new Thread(() -> {
            if (cancelDrawing.get()) {
                return;
            }
            if (endMarker != null) {
                endMarker.remove();
            }
            View view1 = LayoutInflater.from(this).inflate(R.layout.layout_route_end_marker, null);
            TextView tv_destination = view1.findViewById(R.id.tv_end_point);
            TextView tv_time = view1.findViewById(R.id.tv_time);


            if (endPoi.getName() != null) {
                tv_destination.setText(endPoi.getName());
            }
            tv_time.setText(DistanceUtil.formatDuration(allTime));
            Bitmap bitmap = DistanceUtil.toBitmap(view1);
            // Anchors the marker near its lower-right corner, at 0.8 and 0.8 of its size, so the
            // label sits up and to the left of the destination.
            endMarker = aMap.addMarker(new MarkerOptions().anchor(0.8f, 0.8f)
                    .position(new LatLng(endPoi.getCoordinate().latitude, endPoi.getCoordinate().longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .draggable(false));
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        })).start();
    }

    @Override
    public void saveInstance(Bundle savedInstanceState) {
        super.saveInstance(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    /**
     * 定位回调
     */
    public static class LocationCallback implements AMapLocationListener {

        /**
         * Weak reference so the location client does not keep the activity alive; fixes arriving
         * after collection are dropped.
         */
        public WeakReference<FleetCreateActivity> activityRef;

        public LocationCallback(FleetCreateActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLocationChanged(AMapLocation loc) {
            FleetCreateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onLocationChanged(loc);
        }
    }

    /**
     * Handed to the map in initMyLocation; the map calls activate through it, which starts the
     * location client.
     */
    public LocationSourceImpl locationSource;

    /**
     * Needs the map's location listener, so fixes before activate are ignored; error code 0 is the
     * only success. A success stores the fix, shows it on the map and zooms to 16.
     */
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                lastLocation = amapLocation;
                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                // The first fix becomes the start point only while none is set; with a destination
                // already present, such as one from the intent, it plans straight away.
                if (startPoi == null) {
                    routeRequest.setStartLatitude(amapLocation.getLatitude());
                    routeRequest.setStartLongitude(amapLocation.getLongitude());
                    routeRequest.setStartUid("");
                    NaviPoi bean;
                    if (!TextUtils.isEmpty(amapLocation.getPoiName())) {
                        routeRequest.setStartAddressTag(amapLocation.getPoiName());
                        bean = new NaviPoi(amapLocation.getPoiName(), new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), "");
                    } else {
                        // When the fix has no POI name, the app-wide last location's name is used,
                        // or the 我的位置 label when that is empty.
                        routeRequest.setStartAddressTag(AppContext.lastLocation.getPoiName().isEmpty() ? "我的位置" : AppContext.lastLocation.getPoiName());
                        bean = new NaviPoi(AppContext.lastLocation.getPoiName(), new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), "");
                    }
                    startPoi = bean;
                    et_start.setText(routeRequest.getStartAddressTag());
                    if (endPoi != null) {
                        startRoutePlanning();
                    }
                }
                // The current position is refreshed on every successful fix, whether or not it
                // became the start point.
                routeRequest.setCurrentLatitude(amapLocation.getLatitude());
                routeRequest.setCurrentLongitude(amapLocation.getLongitude());

            } else {
                // Failures are only logged with their code and message; the location layer is not
                // updated.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * A recent truck with id 0 counts as none and is ignored.
     */
    @Override
    public void showRecentCar(CarInfoResponse carInfo) {
        if (carInfo.getCarInfo() != null && carInfo.getCarInfo().getId() != 0) {
            setCarInfo(carInfo.getCarInfo());
        }

    }

    /**
     * Stores the joined team in the RoomManager singleton, posts a TimerMarker on the bus, returns
     * result code 10 and closes the screen.
     */
    @Override
    public void showTeam(TeamDetalisResponse.TeamDetalis teamDetalis) {
        LogUtil.i("onSuccEnter");
        RoomManager.getInstance().teamDetails = teamDetalis;
        RoomManager.getInstance().roomId = teamDetalis.getTeamId();
        RxBus.getRxBus().post(new TimerMarker());
        setResult(10);
        finish();
    }

    @Override
    public void showShareDetails(ShareDetailsResponse.ShareDetails share) {
        shareDetailsPopup.showDetails(share);
        shareDetailsPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(context));
    }

    /**
     * Clears the bookkeeping maps, then draws an area polygon for each area item with a non-empty
     * coordinate string and a marker for each official item in every share list.
     */
    @Override
    public void showShareMarker(TeamUpdateResponse.ShareMarker shareMarker) {
        sharePolygons.clear();
        shareMarkers.clear();

        for (ShareItem item : shareMarker.getAreaItemList()) {
            if (!TextUtils.isEmpty(item.getAreaNavigateMap())) {
                drawSharePolygon(item);
            }
        }
        for (TeamUpdateResponse.ShareList shareList : shareMarker.getShareLists()) {
            for (ShareItem item : shareList.getOfficial()) {
                drawShareMarker(item);
            }
        }

    }

    @Override
    public void onShareEvaluated() {
        shareDetailsPopup.refreshEvaluate();
    }

    /**
     * Parses a flat comma list where even indexes are longitudes and odd indexes latitudes:
     * "116.1,39.9,116.2,39.8" gives the points (39.9, 116.1) and (39.8, 116.2).
     */
    public void drawSharePolygon(ShareItem item) {
        if (!TextUtils.isEmpty(item.getAreaNavigateMap())) {

            List<LatLng> latLngList = new ArrayList<>();
            String[] pointArray = item.getAreaNavigateMap().split(",");
            List<String> latValues = new ArrayList<>();
            List<String> lngValues = new ArrayList<>();
            for (int i = 0; i < pointArray.length; i++) {
                if (i % 2 != 0) {
                    latValues.add(pointArray[i]);
                } else {
                    lngValues.add(pointArray[i]);
                }
            }
            for (int i = 0; i < latValues.size(); i++) {
                latLngList.add(new LatLng(Double.parseDouble(latValues.get(i)), Double.parseDouble(lngValues.get(i))));
            }
            PolygonOptions options = new PolygonOptions();
            options.addAll(latLngList);
            // A translucent fill with no outline; z-index 30 keeps areas under the route lines at
            // 98 and 100.
            options.strokeWidth(0).lineJoinType(AMapPara.LineJoinType.LineJoinRound).fillColor(Color.parseColor("#66FE5266"));
            Polygon polygon = aMap.addPolygon(options);
            polygon.setZIndex(30f);
            polygon.setVisible(areaVisible);
            sharePolygons.put(item, polygon);
        }
    }

    /**
     * Position is set on the calling thread; the icon load and marker creation run on a worker
     * because the Glide get blocks.
     */
    public void drawShareMarker(ShareItem item) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(item.getLatitude(), item.getLongitude()));
        shareThread = new Thread(() -> {
            if (cancelDrawing.get()) {
                return;
            }
            Bitmap bitmap = null;


            // The icon is fetched at 120 by 120 pixels; an interrupt from cancelDrawTasks ends the
            // blocking get with InterruptedException, which is caught here.
            try {
                bitmap = Glide.with(this)
                        .asBitmap()
                        .load(UrlUtils.getLoadUrl(item.getIconPath()))
                        .submit(120, 120)
                        .get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
            options.setFlat(true);
            Marker marker = aMap.addMarker(options);
            shareMarkers.put(item, marker);
            // Markers of share type 21 start hidden; the rl_oil toggle shows them.
            if (item.getShareType() == 21) {
                marker.setVisible(false);
            }
        });
        shareThread.start();
    }

    /**
     * Reads back the JSON built by drawRouteAsync, whose coordinates alternate latitude then
     * longitude: "39.9,116.4,39.8,116.3" gives two points. Runs on the route worker that produced
     * the string.
     */
    public void drawRouteLine(String responseString, int routeId) {
        List<LatLng> latLngList = new ArrayList<>();
        try {
            JSONObject responseObject = new JSONObject(responseString);
            String[] pointArray = responseObject.getString("coordinates").split(",");
            List<String> latValues = new ArrayList<>();
            List<String> lngValues = new ArrayList<>();
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (int i = 0; i < pointArray.length; i++) {
                if (i % 2 != 0) {
                    lngValues.add(pointArray[i]);
                } else {
                    latValues.add(pointArray[i]);
                }
            }
            for (int i = 0; i < latValues.size(); i++) {
                latLngList.add(new LatLng(Double.parseDouble(latValues.get(i)), Double.parseDouble(lngValues.get(i))));
                boundsBuilder.include(new LatLng(Double.parseDouble(latValues.get(i)), Double.parseDouble(lngValues.get(i))));
            }
            // Each route overwrites the bounds and moves the camera, so the view ends on whichever
            // route finishes drawing last.
            routeBounds = boundsBuilder.build();
            Polyline polyline = aMap.addPolyline(new PolylineOptions().lineJoinType(PolylineOptions.LineJoinType.LineJoinRound).addAll(latLngList).width(25));
            if (selectedRouteId == routeId) {
                polyline.setZIndex(100f);
                polyline.setColor(Color.parseColor("#05B86E"));
            } else {
                polyline.setColor(Color.parseColor("#9BE2C5"));
                polyline.setZIndex(98f);
            }
            routePolylines.put(routeId, polyline);

            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 250));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Of all navigation callbacks only route success with ids and failure with a result object
     * reach the activity, through a weak reference; the rest are empty.
     */
    public static class NaviListenerImpl implements AMapNaviListener {
        public WeakReference<FleetCreateActivity> activityRef;

        public NaviListenerImpl(FleetCreateActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onInitNaviFailure() {
        }

        @Override
        public void onInitNaviSuccess() {
        }

        @Override
        public void onStartNavi(int type) {

        }

        @Override
        public void onTrafficStatusUpdate() {

        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {

        }

        @Override
        public void onGetNavigationText(int type, String text) {

        }

        @Override
        public void onGetNavigationText(String s) {

        }

        @Override
        public void onEndEmulatorNavi() {

        }

        @Override
        public void onArriveDestination() {

        }

        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

        }

        @Override
        public void onCalculateRouteFailure(int i) {

        }

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
            FleetCreateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onCalculateRouteFailure(aMapCalcRouteResult);
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {

        }

        @Override
        public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

        }

        @Override
        public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

        }

        @Override
        public void showCross(AMapNaviCross aMapNaviCross) {

        }

        @Override
        public void hideCross() {

        }

        @Override
        public void showModeCross(AMapModelCross aMapModelCross) {

        }

        @Override
        public void hideModeCross() {

        }

        @Override
        public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

        }

        @Override
        public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

        }

        @Override
        public void hideLaneInfo() {

        }

        @Override
        public void onCalculateRouteSuccess(int[] ints) {
            FleetCreateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onCalculateRouteSuccess(ints);
        }

        @Override
        public void notifyParallelRoad(int i) {

        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

        }

        @Override
        public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

        }

        @Override
        public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

        }

        @Override
        public void onPlayRing(int i) {

        }

        @Override
        public void onGpsOpenStatus(boolean b) {

        }

        @Override
        public void onGpsSignalWeak(boolean b) {

        }

        @Override
        public void onArrivedWayPoint(int i) {

        }

        @Override
        public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

        }

        @Override
        public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

        }

        @Override
        public void onReCalculateRouteForTrafficJam() {

        }

        @Override
        public void onReCalculateRouteForYaw() {

        }
    }

    /**
     * The map calls activate when the location layer is enabled; both calls are forwarded through
     * a weak reference.
     */
    public static class LocationSourceImpl implements LocationSource {
        public WeakReference<FleetCreateActivity> activityRef;

        public LocationSourceImpl(FleetCreateActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void activate(OnLocationChangedListener listener) {
            FleetCreateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.activate(listener);
        }

        @Override
        public void deactivate() {
            FleetCreateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.deactivate();
        }
    }


    /**
     * Pass-by point to its map marker, used to match marker clicks; resetMapOverlays clears it
     * together with the map.
     */
    public HashMap<LocationBean, Marker> passByMarkers = new HashMap<>();
    /**
     * The map's listener for the location layer, given in activate; fixes reach the map only
     * through it.
     */
    public LocationSource.OnLocationChangedListener locationListener;
    public LocationCallback locationCallback;
    /**
     * Marker for a tapped map point, removed when another point is tapped or the location popup
     * closes.
     */
    public Marker locationMarker;
    public Marker startMarker;
    public Marker endMarker;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    /**
     * Last successful fix from the location client; null until the first one, and the
     * current-location actions refuse to run without it.
     */
    public AMapLocation lastLocation;

    /**
     * Runs on its own worker: replaces the start marker with a rendered layout at startPoi,
     * anchored at its horizontal centre near the bottom.
     */
    public void drawStartMarker() {
        (startMarkerThread = new Thread(() -> {
            if (cancelDrawing.get()) {
                return;
            }
            if (startMarker != null) {
                startMarker.remove();
            }
            View view1 = LayoutInflater.from(this).inflate(R.layout.layout_route_start_marker, null);
            Bitmap bitmap = DistanceUtil.toBitmap(view1);
            startMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.8f)
                    .position(new LatLng(startPoi.getCoordinate().latitude, startPoi.getCoordinate().longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .draggable(false));
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        })).start();
    }

    /**
     * Runs on the worker started by resetMapOverlays. The start marker is skipped when the start
     * field shows 我的位置, since the location layer already marks that spot. A single pass-by point
     * gets the label from getLabelResId(true, 0), several get (false, index), each at 120 pixels.
     */
    public void drawPassByMarkers() {
        if (isDestroyed()) {
            return;
        }
        if (!"我的位置".equals(et_start.getText().toString())) {
            drawStartMarker();
        }
        List<LocationBean> pointData = passByView.getPassByPoint();
        if (pointData != null) {
            if (pointData.size() == 1) {
                LocationBean data = pointData.get(0);
                Marker marker = addIconMarker(new LatLonPoint(data.getLatitude(), data.getLongitude()), 120, LabelResourceMapper.getLabelResId(true, 0));
                passByMarkers.put(data, marker);
            } else {
                for (int i = 0; i < pointData.size(); i++) {
                    if (cancelDrawing.get()) {
                        return;
                    }
                    Log.d(TAG,"绘制A"+i);
                    LocationBean data = pointData.get(i);
                    Marker marker = addIconMarker(new LatLonPoint(data.getLatitude(), data.getLongitude()), 120, LabelResourceMapper.getLabelResId(false, i));
                    passByMarkers.put(data, marker);
                }
            }
        }
    }

    /**
     * Keeps the listener, then creates the location client once in high-accuracy, single-fix mode;
     * a later activate reuses the existing client.
     */
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationListener = listener;
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(context);
                locationOption = new AMapLocationClientOption();
                locationCallback = new LocationCallback(this);
                locationClient.setLocationListener(locationCallback);
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setOnceLocation(true);
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void deactivate() {

    }

    /**
     * Replaces the tapped-point marker on a worker, because addIconMarker blocks on Glide, while
     * the reverse geocode starts at once on the calling thread.
     */
    public void showMapLocation(LatLng location) {
        LogUtil.e("mapLocation");
        if (locationMarker != null) {
            locationMarker.remove();
        }
        locationThread = new Thread(() -> {
            if (cancelDrawing.get()) {
                return;
            }
            locationMarker = addIconMarker(new LatLonPoint(location.latitude, location.longitude), 70, R.mipmap.wheel);
        });
        locationThread.start();


        searchAddress(new LatLonPoint(location.latitude, location.longitude));
    }

    /**
     * The search object and its listener are created on the first call and reused. Radius 0 and
     * AMap coordinates are passed, and the result arrives in RegeocodeListener.
     */
    public void searchAddress(LatLonPoint point) {


        if (geocodeSearch == null) {
            try {
                geocodeSearch = new GeocodeSearch(context);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            GeocodeSearch.OnGeocodeSearchListener listener = new RegeocodeListener(this);
            geocodeSearch.setOnGeocodeSearchListener(listener);
        }
        regeocodeQuery = new RegeocodeQuery(point, 0, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }


    public LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }


    /**
     * Blocks on Glide to load the resource at the given square size, so callers run it on worker
     * threads. A failed load leaves the bitmap null, and a loaded one is kept for recycling in
     * onDestroy.
     */
    public final Marker addIconMarker(LatLonPoint latLonPoint, int size, int resourceId) {
        MarkerOptions options = new MarkerOptions();
        options.position(toLatLng(latLonPoint));
        Bitmap bitmap;
        try {
            bitmap = Glide.with(this)
                    .asBitmap()
                    .load(resourceId)
                    .submit(size, size)
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            bitmap = null;
        }
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        if (bitmap != null) {
            bitmaps.add(bitmap);
        }
        options.setFlat(true);
        return aMap.addMarker(options);
    }

    /**
     * 高德定位SDK配置
     */
    public final void initMyLocation() {
        // Sets this activity as the map's location source before enabling the location layer, so
        // the map calls activate, which starts the location client. The circle stroke and fill are
        // fully transparent, leaving only the car icon.
        locationSource = new LocationSourceImpl(this);
        aMap.setLocationSource(locationSource);
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        Bitmap bitmap;
        try {
            bitmap = Glide.with(this)
                    .asBitmap()
                    .load(R.mipmap.car)
                    .submit(60, 60)
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            bitmap = null;
        }
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmap));//设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);//设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        myLocationStyle.myLocationType(4);
        aMap.showBuildings(false);
        aMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationStyle(myLocationStyle);
        if (bitmap != null) {
            bitmaps.add(bitmap);
        }
    }


    /**
     * Forwards only results with code 1000 through a weak reference; other codes and forward
     * geocoding are ignored.
     */
    public static class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
        public final WeakReference<FleetCreateActivity> activityRef;

        public RegeocodeListener(FleetCreateActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            LogUtil.e("onRegeocodeSearched :" + rCode);
            if (rCode == 1000) {
                FleetCreateActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                activity.onRegeocodeResult(regeocodeResult);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    }

    /**
     * Stores the result for the popup actions, names the point after its first POI or, without
     * POIs, its formatted address, hides the bottom bar and shows the popup in mode 0.
     */
    public void onRegeocodeResult(RegeocodeResult regeocodeResult) {
        this.regeocodeResult = regeocodeResult;

        district = regeocodeResult.getRegeocodeAddress().getDistrict();
        endPoiName = regeocodeResult.getRegeocodeAddress().getPois().size() > 0 ? regeocodeResult.getRegeocodeAddress().getPois().get(0).getTitle() : regeocodeResult.getRegeocodeAddress().getFormatAddress();
        if (ll_bottom.getVisibility() == View.VISIBLE) {
            ll_bottom.setVisibility(View.GONE);
        }
        if (regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {

            locationPopup.bindLocation(0, new LocationBean(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude(),
                    endPoiName, district, regeocodeResult.getRegeocodeAddress().getPois().get(0).getPoiId()));
        } else {
            locationPopup.bindLocation(0, new LocationBean(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude(),
                    endPoiName, district, ""));
        }

        locationPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(context));
    }

    /**
     * A new query and Inputtips object are made for every text change; results return to
     * onGetInputtips on this activity.
     */
    public void requestInputTips(String newText) {
        inputtipsQuery = new InputtipsQuery(newText, "");
        inputtipsQuery.setCityLimit(true);
        inputtips = new Inputtips(context, inputtipsQuery);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    /**
     * Builds the truck description when a truck is chosen, converts the four preference flags into
     * a navigation strategy, rebuilds the waypoint list from the pass-by rows and starts the
     * calculation, showing the loading state.
     */
    public void planDriveRoute() {
        if (carInfoRequest != null) {

            carInfo = new AMapCarInfo();
            carInfo.setCarType("1");
            carInfo.setCarNumber(carInfoRequest.getProvince() + carInfoRequest.getPlateNumber());
            String vehicleType = carInfoRequest.getVehicleType();
            if (!StringUtils.isNullStr(vehicleType)) {
                // Size comes from the vehicle type text: 微型 gives 1, 轻型 2, 中型 3, 重型 4; any other
                // text leaves the size unset.
                if (vehicleType.contains("微型")) {
                    carInfo.setVehicleSize("1");
                } else if (vehicleType.contains("轻型")) {
                    carInfo.setVehicleSize("2");
                } else if (vehicleType.contains("中型")) {
                    carInfo.setVehicleSize("3");
                } else if (vehicleType.contains("重型")) {
                    carInfo.setVehicleSize("4");
                }
            }
            LogUtil.i("VehicleSize:"+carInfo.getVehicleSize());

            // Load is taken from gross mass and weight from approved load, each sent as its
            // decimal string.
            carInfo.setVehicleLoad(String.valueOf(carInfoRequest.getGrossMass()));

            carInfo.setVehicleWeight(String.valueOf(carInfoRequest.getApprovedLoad()));

            carInfo.setVehicleLength(String.valueOf(carInfoRequest.getCarLength()));

            carInfo.setVehicleWidth(String.valueOf(carInfoRequest.getCarWidth()));

            carInfo.setVehicleHeight(String.valueOf(carInfoRequest.getCarHeight()));

            // 车轴数
            String axleNumber = carInfoRequest.getAxleNumber();
            // Axle text containing 以上 becomes 7; otherwise its first character is used, so a text
            // starting with 3 gives 3.
            if (!StringUtils.isNullStr(axleNumber)) {
                if (axleNumber.contains("以上")) {
                    carInfo.setVehicleAxis("7");
                } else {
                    carInfo.setVehicleAxis(carInfoRequest.getAxleNumber().substring(0, 1));
                }
            }
            //开启载重设置
            carInfo.setVehicleLoadSwitch(true);

            carInfo.setRestriction(true);
            carInfo.setVehicleLoadSwitch(true);

            carInfo.setCarType("1");
            naviInstance.setCarInfo(carInfo);
        }

        // Strategy code from the four flags with multiple routes requested; if conversion throws,
        // mode 0 is used.
        int mode = 0;
        try {
            mode = naviInstance.strategyConvert(routeRequest.isAvoidCongestion(), routeRequest.isAvoidHighSpeed(), routeRequest.isAvoidCharges(), routeRequest.isHighSpeed(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("strategy :" + mode);
        passByPois.clear();
        List<LocationBean> passByPoints = passByView.getPassByPoint();
        if (passByPoints != null) {
            for (LocationBean data : passByPoints) {
                passByPois.add(new NaviPoi(data.getWayPointAddressTagName(), new LatLng(data.getLatitude(), data.getLongitude()), data.getWayPointUid()));
            }
        }
        LogUtil.i(" create startpoi:" + startPoi.getName() + " ," + startPoi.getCoordinate().toString() + " ," + startPoi.getPoiId() +
                "  endpoi:" + endPoi.getName() + " ," + endPoi.getCoordinate().toString() + " ," + endPoi.getPoiId());
        naviInstance.calculateDriveRoute(startPoi, endPoi, passByPois, mode);
        ll_loading.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        tv_tip.setText("正在规划路线，请稍后...");
    }

    /**
     * Leaves the loading area visible with a retry message and swaps the spinner for the reload
     * button.
     */
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        tv_tip.setText("网络不通畅，请稍后重试");
        progress.setVisibility(View.GONE);
        iv_reload.setVisibility(View.VISIBLE);
    }

    /**
     * On a worker, serialises the path into JSON with travel time, a flat latitude,longitude
     * coordinate string and city codes. Only the selected route stores that JSON in routeRequest
     * and asks the presenter for matching shares; every route is then drawn from the same string.
     */
    public final void drawRouteAsync(int routeId, AMapNaviPath routePath) {
        routeThread = new Thread(() -> {
            JSONObject object = new JSONObject();
            StringBuilder coordinates = new StringBuilder();
            int ii = 0;
            for (NaviLatLng coord : routePath.getCoordList()) {
                if (cancelDrawing.get()) {
                    return;
                }
                Log.d(TAG,"绘制C"+ii);
                // The comma goes before every pair but the first: points (39.9, 116.4) and (39.8,
                // 116.3) give "39.9,116.4,39.8,116.3".
                if (ii != 0) {
                    coordinates.append(",");
                }
                coordinates.append(coord.getLatitude()).append(",").append(coord.getLongitude());
                ++ii;
            }

            try {
                object.put("routeTime", routePath.getAllTime());
                object.put("coordinates", coordinates.toString());
                object.put("routeCityAdcodes", routePath.getCityAdcodeList());
                if (routeId == selectedRouteId) {
                    routeRequest.setNavigateMap(object.toString());
                    routeRequest.setAdCityCode(routePath.getCityAdcodeList());
                    presenter.matchShare(new ShareMatchRequest(routePath.getCityAdcodeList(), object.toString()));
                }
                drawRouteLine(object.toString(), routeId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        routeThread.start();
    }

    /**
     * Sets the cancel flag before interrupting, so workers not yet running return at once and
     * running loops stop at their next check. Each reference is interrupted and then dropped.
     */
    public final void cancelDrawTasks() {
        cancelDrawing.set(true);
        if (startMarkerThread != null) {
            try {
                Log.d(TAG,"停止绘制");
                startMarkerThread.interrupt();
                startMarkerThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (passByThread != null) {
            try {
                Log.d(TAG,"停止绘制A");
                passByThread.interrupt();
                passByThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (locationIconThread != null) {
            try {
                Log.d(TAG,"停止绘制B");
                locationIconThread.interrupt();
                locationIconThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (routeThread != null) {
            try {
                Log.d(TAG,"停止绘制C");
                routeThread.interrupt();
                routeThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (shareThread != null) {
            try {
                Log.d(TAG,"停止绘制D");
                shareThread.interrupt();
                shareThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (locationThread != null) {
            try {
                Log.d(TAG,"停止绘制E");
                locationThread.interrupt();
                locationThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
