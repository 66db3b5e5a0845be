/*
 * Shows an AMap screen that either displays one target point with distance and navigation, or lets
 * the user pick a nearby place, depending on the "mode" extra. initView reads the extras, builds
 * the nearby and tip lists, and wires search, the map-app chooser and the bottom sheet. It also
 * starts a reverse geocode of the "latitude"/"longitude" extras, whose reply fills the title and
 * address labels. Because the activity is the map's location source, the map calls activate, which
 * requests one fix that onLocationChanged uses to frame the view. The pendingSelect flag carries a
 * tapped place across the camera move it causes, so the refreshed list keeps it selected.
 */
package com.nd.truck.ui.location;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.nd.commonlibrary.utils.ButtonUtils;
import com.nd.commonlibrary.utils.ScreenUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UIUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.EditTextActivity;
import com.nd.truck.ui.adapter.LocatAdapter;

import com.nd.commonlibrary.tools.DensityUtils;
import app.location.LocationPresenter;
import app.location.MapScreenshotHelper;
import app.ui.popup.DialogPopup;
import app.ui.popup.MapAppLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The map pulls position updates through activate and deactivate. Location fixes, reverse-geocode
 * replies and camera changes are all delivered back to this same object.
 */
public class HelpLocationActivity extends EditTextActivity<LocationPresenter> implements
        LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.mapView)
    public TextureMapView mapView;
    @BindView(R.id.iv_center)
    public ImageView iv_center;//中心poi 标点
    @BindView(R.id.iv_go_help)
    public ImageView iv_go_help;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.cl_main)
    public CoordinatorLayout cl_main;
    @BindView(R.id.et_search)
    public EditText et_search;

    @BindView(R.id.rl_map)
    public RelativeLayout rl_map;

    @BindView(R.id.rl_locat_bottom)
    public RelativeLayout rl_locat_bottom;

    @BindView(R.id.ll_locat_publish)
    public LinearLayout ll_locat_publish;

    @BindView(R.id.rl_locat_item)
    public RelativeLayout rl_locat_item;

    @BindView(R.id.tv_locat_title)
    public TextView tv_locat_title;

    @BindView(R.id.tv_locat_details)
    public TextView tv_locat_details;

    @BindView(R.id.tv_locat_distance)
    public TextView tv_locat_distance;

    @BindView(R.id.rv_locat)
    public RecyclerView rv_locat;

    @BindView(R.id.rl_expand)
    public RelativeLayout rl_expand;

    @BindView(R.id.ivLocat)
    public ImageView ivLocat;

    /**
     * Created lazily in activate. Stopped and destroyed in deactivate, and destroyed again in
     * onDestroy.
     */
    public AMapLocationClient locationClient;
    /**
     * Handed in by the map in activate and cleared in deactivate; onLocationChanged ignores every
     * fix while it is null.
     */
    public OnLocationChangedListener locationListener;
    /**
     * Read from the "latitude"/"longitude" extras. Used for the reverse geocode, the target
     * marker, the distance label and the navigation destination.
     */
    public double targetLat, targetLng;

    /**
     * From the "lat"/"lon" extras, defaulting to 0.0. In webAddress mode a pair with both values
     * non-zero is centred instead of the device fix.
     */
    public Double initLat, initLng;
    /**
     * Finger Y at ACTION_DOWN and the latest ACTION_MOVE on the sheet header, compared on
     * ACTION_UP to choose expand or collapse.
     */
    public float downY;
    public float moveY;
    /**
     * The place returned under "locat" by finishWithLocation. It is set to null after any camera
     * move that a list tap did not cause.
     */
    public PoiItem selectedPoi;
    /**
     * The list last given to showPoiResults; taps on poiAdapter use positions in this list.
     */
    public List<PoiItem> poiItems = new ArrayList<>();

    /**
     * Stays null until setupBottomSheet runs with a non-empty mode, so expandSheet and
     * collapseSheet do nothing before that.
     */
    public BottomSheetBehavior<RelativeLayout> sheetBehavior;
    /**
     * The last successful fix, or null before the first one; used to centre the map and to bias
     * tip searches.
     */
    public AMapLocation currentLocation;
    public AMap aMap;
    public GeocodeSearch geocodeSearch;
    public DialogPopup chooserDialog;
    @BindView(R.id.picture_right)
    public TextView picture_right;
    public String mode;
    public LocatAdapter poiAdapter;
    public TipLocationAdapter tipAdapter;
    /**
     * Mirrors the search box focus and is passed, negated, to the screenshot helper.
     */
    public boolean searchFocused = false;
    /**
     * Set by list taps just before the camera moves. onCameraChangeFinish keeps selectedPoi while
     * it is set, and showPoiResults resets it.
     */
    public boolean pendingSelect;
    /**
     * screenHeight, peekHeight and thirdHeight are pixel sizes computed in initMapLayout and used
     * for the sheet and map margins.
     */
    public int screenHeight = 0;
    public int peekHeight = 0;
    public int thirdHeight = 0;
    /**
     * Set once by markDestroyed.
     */
    public boolean destroyed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_location;
    }

    @Override
    public void onOutsideTouch() {
    }

    @Override
    public void initView() {
        super.initView();
        // Extras may be absent, in which case mode stays null and only the single-target layout is
        // used.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mode = bundle.getString("mode", "");
            initLat = bundle.getDouble("lat", 0.0d);
            initLng = bundle.getDouble("lon", 0.0d);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        poiAdapter = new LocatAdapter(this);

        // The four picker modes swap the single-target card and navigation button for the
        // selectable list. Only these modes create tipAdapter.
        if ("helpPublish".equals(mode)||"webAddress".equals(mode)||"getLocationPic".equals(mode)||"locationLook".equals(mode)) {
            iv_go_help.setVisibility(View.GONE);
            rl_locat_item.setVisibility(View.GONE);
            ll_locat_publish.setVisibility(View.VISIBLE);
            rv_locat.setLayoutManager(new LinearLayoutManager(this));
            rv_locat.setHasFixedSize(true);
            rv_locat.setNestedScrollingEnabled(false);
            rv_locat.setAdapter(poiAdapter);
            picture_right.setVisibility(View.VISIBLE);
            if ("locationLook".equals(mode)) {
                iv_center.setVisibility(View.GONE);

            } else {
                iv_center.setVisibility(View.VISIBLE);
            }
            //请求初始周边POI数据：
            requestNearbyPois();
            // Nearby-list tap: selects the item and animates to it at zoom 16. pendingSelect stops
            // the camera-finish callback from dropping that selection.
            poiAdapter.setListener(position -> {
                selectedPoi = poiItems.get(position);
                poiAdapter.setSelectedPoi(selectedPoi);
                poiAdapter.notifyDataSetChanged();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(
                                new LatLng(selectedPoi.getLatLonPoint().getLatitude(),
                                        selectedPoi.getLatLonPoint().getLongitude()), 16, 0, 0));
                aMap.animateCamera(cameraUpdate);
                pendingSelect = true;
            });
            tipAdapter = new TipLocationAdapter(this);
            // Tip tap: replaces every marker with one at the tip and jumps the camera there
            // without animation, again flagging pendingSelect.
            tipAdapter.setOnItemClickListener(position -> {
                selectedPoi = tipAdapter.getPoiItems().get(position);
                tipAdapter.setSelectedPoi(selectedPoi);
                tipAdapter.notifyDataSetChanged();
                LatLonPoint latLonPoint = selectedPoi.getLatLonPoint();
                double lat = latLonPoint.getLatitude();
                double lon = latLonPoint.getLongitude();
                addCenterMarker(lat, lon);
                pendingSelect = true;
                aMap.moveCamera(CameraUpdateFactory
                        .changeLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));
            });
        }
        if ("webAddress".equals(mode)) {
            tv_title.setText("添加分享地址");
        }
        // Constructing the geocoder declares AMapException.
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        // These keys are separate from "lat"/"lon" read above; this pair is the point being shown
        // or navigated to.
        targetLat = getIntent().getExtras().getDouble("latitude");
        targetLng = getIntent().getExtras().getDouble("longitude");
        // Radius 0 with the "autonavi" coordinate type; the reply arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(targetLat, targetLng), 0, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);

        // One-time map setup: fixed north-up, no built-in controls, zoom 16, camera callbacks to
        // this activity, then the location layer.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.setOnCameraChangeListener(this);
            setupLocationStyle();
        }
        chooserDialog = new DialogPopup(this);
        chooserDialog.setOption1Text("高德地图");
        chooserDialog.setTitleText("选择地图");
        chooserDialog.setOption2Text("百度地图");
        iv_go_help.setOnClickListener(v -> {
            chooserDialog.showAtLocation(cl_main, Gravity.BOTTOM, 0, 0);
        });
        chooserDialog.setListener(new DialogPopup.DialogActionListener() {
            @Override
            public void Button1Click() {
                // Both map-app options navigate from AppContext.lastLocation to the target with
                // empty place names. A toast is shown when the chosen app is absent.
                boolean installed = MapAppLauncher.isGaodeInstalled();
                if (installed){
                    MapAppLauncher.openGaodeNavigation(HelpLocationActivity.this,
                            AppContext.lastLocation.getLatitude(),
                            AppContext.lastLocation.getLongitude(),
                            "", targetLat, targetLng, "");
                }else {
                    ToastUtils.showShort("高德地图未安装");
                }
            }
            @Override
            public void Button2Click() {
                boolean installed = MapAppLauncher.isBaiduInstalled();
                if (installed){
                    MapAppLauncher.openBaiduNavigation(HelpLocationActivity.this,
                            AppContext.lastLocation.getLatitude(),
                            AppContext.lastLocation.getLongitude(),
                            "", targetLat, targetLng, "");
                }else {
                    ToastUtils.showShort("百度地图未安装");
                }
            }
            @Override
            public void Button3Click() { }
            @Override
            public void Button4Click() { }
            @Override
            public void ButtonTitleClick() { }
        });

        // Swipe on the sheet header: only a vertical travel over 25 px counts. For example, down
        // at 300 and up at 340 gives +40, which collapses the sheet, while 300 to 290 gives -10
        // and is ignored. Returning true consumes every event so the header never scrolls.
        ll_locat_publish.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    moveY = downY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (moveY - downY > 0 && Math.abs(moveY - downY) > 25) {
                        collapseSheet();
                    } else if (moveY - downY < 0 && Math.abs(moveY - downY) > 25) {
                        expandSheet();
                    }
                    break;
                default:
                    break;
            }
            return true;
        });

        // 设置搜索监听器
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // A non-blank query with the search action asks the presenter for results around
            // AppContext.lastLocation and consumes the event. Anything else returns false so the
            // keyboard handles it.
            if (!TextUtils.isEmpty(et_search.getText().toString().trim()) && actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.geocodeAt(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude());
                return true;
            }
            return false;
        });
        // 当搜索框获得焦点时，切换到搜索提示列表
        et_search.setOnFocusChangeListener((v, hasFocus) -> {
            this.searchFocused = hasFocus;
            if (hasFocus) {
                tv_cancel.setVisibility(View.VISIBLE);
                iv_center.setVisibility(View.GONE);
                expandSheet();
                tipAdapter.getPoiItems().clear();
                rv_locat.setAdapter(tipAdapter);
            } else {
                if ("locationLook".equals(mode)){
                    iv_center.setVisibility(View.GONE);
                }else {
                    iv_center.setVisibility(View.VISIBLE);
                }
                tv_cancel.setVisibility(View.GONE);
                rv_locat.setAdapter(poiAdapter);
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit passes the current fix, when there is one, to the presenter before
                // searching tips. An empty box just empties the tip list.
                if (!TextUtils.isEmpty(s)) {
                    if (currentLocation != null) {
                        presenter.setCurrentLocation(currentLocation.getLatitude(), currentLocation.getLongitude());
                    }
                    presenter.searchTips(s.toString());
                } else {
                    tipAdapter.getPoiItems().clear();
                    tipAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        et_search.addTextChangedListener(textWatcher);
        // Centres on the device only if a fix already exists at this point; otherwise only the
        // zoom is set.
        if ("locationLook".equals(mode)) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            if (currentLocation != null) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
            }
        }

        // Runs last because it sizes the sheet and map from the mode and the bound views.
        setupBottomSheet();
    }

    @OnClick({R.id.tv_cancel, R.id.ivLocat, R.id.rl_expand, R.id.et_search, R.id.picture_right, R.id.iv_back})
    public void onClick(View v) {
        // Repeated taps on the same view within the helper's window are dropped.
        if (ButtonUtils.isFastDoubleClick(v.getId()))
            return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search:
                expandSheet();
                break;
            case R.id.rl_expand:
                collapseSheet();
                break;
            // Clearing the text empties the tips through the TextWatcher, and clearFocus restores
            // the nearby list through the focus listener. Execution then falls into the ivLocat
            // case to recentre.
            case R.id.tv_cancel:
                et_search.setText("");
                et_search.clearFocus();
                collapseSheet();
                // 继续执行：回到当前位置
            case R.id.ivLocat:
                moveToMyLocation();
                break;
            case R.id.picture_right:
                finishWithLocation();
                break;
        }
    }

    /**
     * Packs selectedPoi, which may be null, under "locat". getLocationPic waits for a map
     * screenshot and returns RESULT_OK with its "path". Every other mode returns result code 2 at
     * once. A screenshot error only hides the loading dialog and leaves the screen open.
     */
    public final void finishWithLocation() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("locat", selectedPoi);
        if ("getLocationPic".equals(mode)) {
            showLoadings("请稍候...");
            MapScreenshotHelper.takeScreenshot(
                    aMap,
                    path -> {
                        Intent intent = new Intent();
                        bundle.putString("path", path);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        hideLoadings();
                        finish();

                    },
                    error -> hideLoadings(),
                    !searchFocused
            );
        } else {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(2, intent);
            finish();
        }
    }

    public final void setupBottomSheet() {
        // Without a mode no sheet is set up, and the map keeps its layout margins.
        if (TextUtils.isEmpty(mode)) return;
        initMapLayout();

        sheetBehavior = BottomSheetBehavior.from(rl_locat_bottom);
        sheetBehavior.setHideable(false);

        // Starts collapsed at a peek height of half the screen width.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetBehavior.setPeekHeight(peekHeight);

        ViewGroup.LayoutParams layoutParams = rv_locat.getLayoutParams();
        // List height is two thirds of the screen minus 45dp. For example, a screenHeight of 2400
        // gives a thirdHeight of 800, so 1600 px minus 45dp.
        layoutParams.height = thirdHeight * 2 - DensityUtils.dip2px(this, 45);
        rv_locat.setLayoutParams(layoutParams);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                // Caps the sheet at two thirds of the screen: with screenHeight 2400 and
                // thirdHeight 800, anything taller is cut to 1600.
                if (bottomSheet.getHeight() > (screenHeight - thirdHeight)) {
                    params.height = screenHeight - thirdHeight;
                    bottomSheet.setLayoutParams(params);
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    //mapView底部边距清零：
                    applyMapMargin(0);
                    //隐藏标题下面的区域：
                    rl_expand.setVisibility(View.GONE);
                    hideKeyboard(et_search);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    //mapView底部边距增加三分之一屏高：
                    applyMapMargin(thirdHeight);
                    //显示标题下面的区域：
                    rl_expand.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the extra margin
                // follows the drag. For example, 0.5 with thirdHeight 800 adds 400 px.
                applyMapMargin((int) (slideOffset * thirdHeight));
            }
        });
    }

    public final void initMapLayout() {
        // Adds the navigation bar height when there is room for it, so thirds are taken of the
        // full display. A width of 1080 gives a peekHeight of 540.
        screenHeight = DensityUtils.getScreenHeight(this) + ScreenUtils.getNavigationBarHeightIfRoom(this);
        // 定义初始 peek 高度
        peekHeight = DensityUtils.getScreenWidth(this) / 2;
        thirdHeight = screenHeight / 3;
        applyMapMargin(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivLocat.getLayoutParams();
        params.bottomMargin =  UIUtils.dp2Px(15);
        ivLocat.setLayoutParams(params);
    }

    /**
     * Keeps the map's visible area above the sheet: bottom margin is peekHeight plus the extra.
     * For example, 540 + 800 gives 1340 when expanded.
     */
    public final void applyMapMargin(int marginExtra) {
        RelativeLayout.LayoutParams mapParams =
                (RelativeLayout.LayoutParams) rl_map.getLayoutParams();
        mapParams.setMargins(0, 0, 0, peekHeight + marginExtra);
        rl_map.setLayoutParams(mapParams);
    }

    public final void moveToMyLocation() {
        // The zoom is applied even when no fix exists yet.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        if (currentLocation == null) return;
        LatLng target = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(target));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes arriving before activate or after deactivate are ignored.
        if (locationListener == null || amapLocation == null) return;
        if (amapLocation.getErrorCode() == 0) {
            currentLocation = amapLocation;
            locationListener.onLocationChanged(amapLocation);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            // Outside helpPublish and getLocationPic, marks the target, frames it together with
            // the device, and shows the straight-line distance between them.
            if (!"helpPublish".equals(mode) && !"getLocationPic".equals(mode)) {
                MarkerOptions markerOptions = new MarkerOptions();
                LatLng latLngPoi = new LatLng(targetLat, targetLng);
                markerOptions.position(latLngPoi);
                markerOptions.visible(true);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_marker)));
                aMap.addMarker(markerOptions);

                List<LatLng> latLngList = new ArrayList<>();
                latLngList.add(new LatLng(targetLat, targetLng));
                latLngList.add(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                // Mirroring around the target keeps it centred in the frame, with 100 px padding.
                LatLngBounds latLngBounds = buildBounds(new LatLng(targetLat, targetLng), latLngList);
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));

                float distance = AMapUtils.calculateLineDistance(new LatLng(targetLat, targetLng), new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                // Kilometres get one decimal, so 1999.6 m shows as "2.0km". Because the test is >
                // and not >=, exactly 1000 m shows as "1000m". 999.9 m shows as "999m".
                String locatDistance = distance > 1000 ? String.format("%.1fkm", distance / 1000) : String.format("%dm", (int) distance);
                tv_locat_distance.setText(locatDistance);

            }
            // webAddress centres on the "lat"/"lon" extras when both are non-zero, otherwise on
            // this fix.
            if ("webAddress".equals(mode)) {
                if (initLat != 0 && initLng != 0) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(initLat, initLng)));
                } else {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                }
            }
        } else {
            // A failed fix is only logged; currentLocation and the camera are left unchanged.
            String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            Log.e("AmapErr", errText);
        }
    }

    /**
     * 以 center 为中心，把每个点及其对称点都纳入范围
     */
    public final LatLngBounds buildBounds(LatLng center, List<LatLng> latLngList) {
        // For each point, includes it and its reflection through center, so center lies in the
        // middle of the box. For example, center (30, 120) and point (30.01, 120.02) add the
        // mirror point (29.99, 119.98).
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (center != null) {
            for (int i = 0; i < latLngList.size(); i++) {
                LatLng latLng = latLngList.get(i);
                LatLng lldis = new LatLng(2 * center.latitude - latLng.latitude, 2 * center.longitude - latLng.longitude);
                builder.include(latLng);
                builder.include(lldis);
            }
        }
        return builder.build();
    }

    @Override
    public void deactivate() {
        // Clears the listener first so a late fix is ignored. The client is dropped, so the next
        // activate builds a fresh one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored on every call, but a client and its single high-accuracy request
        // are only created when none exists. Any exception is printed.
        this.locationListener = onLocationChangedListener;
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(this);
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                locationClient.setLocationListener(this);
                //高精度定位模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //只定位一次
                locationOption.setOnceLocation(true);
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses a custom dot with a fully transparent accuracy circle. The location type differs for
     * helpPublish and getLocationPic from that of the other modes.
     */
    public final void setupLocationStyle() {
        aMap.setLocationSource(this);
        //自定义定位蓝点图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_gps_point));
        //自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        if ("helpPublish".equals(mode) || "getLocationPic".equals(mode)) {
            myLocationStyle.myLocationType(2);
        } else {
            myLocationStyle.myLocationType(6);
        }
        aMap.showBuildings(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    public void showPoiResults(List<PoiItem> poiInfos) {
        // Replaces the nearby list. After a list tap, the selection is matched again by title,
        // because the refreshed list holds new objects. Otherwise the first item is selected, and
        // an empty list leaves selectedPoi as it was. pendingSelect is reset, so the next untapped
        // camera move clears the selection.
        this.poiItems = poiInfos;
        // 更新你的RecyclerView中的数据源
        poiAdapter.getPoiItems().clear();
        poiAdapter.getPoiItems().addAll(poiItems);

        if (pendingSelect && selectedPoi != null) {
            // 标记最新的 selectedPoi
            for (PoiItem poi : poiInfos) {
                if (TextUtils.equals(selectedPoi.getTitle(), poi.getTitle())) {
                    selectedPoi = poi;
                    poiAdapter.setSelectedPoi(poi);
                    break; // 找到后退出循环
                }
            }
        } else {
            if (this.poiItems.size() > 0) {
                selectedPoi = this.poiItems.get(0);
                poiAdapter.setSelectedPoi(selectedPoi);
            }
        }
        poiAdapter.notifyDataSetChanged();
        pendingSelect = false;
    }

    public void showTipResults(List<PoiItem> TipInfos) {
        // Only picker modes have a tipAdapter; in other modes results are ignored. The adapter's
        // own list object is refilled in place.
        if (tipAdapter != null) {
            List<PoiItem> oldItems = tipAdapter.getPoiItems();
            oldItems.clear();
            oldItems.addAll(TipInfos);
            tipAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only code 1000 updates the labels. The title takes the first nearby place when the reply
        // has any, and the details always take the formatted address.
        if (rCode == 1000) {
            String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();

            if (regeocodeResult.getRegeocodeAddress().getPois() != null && regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
                tv_locat_title.setText(regeocodeResult.getRegeocodeAddress().getPois().get(0).getTitle());
            }
            tv_locat_details.setText(address);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // A pan by the user drops the selection. A move caused by a list tap keeps it, then asks
        // for places around the new centre.
        if (!pendingSelect) {
            selectedPoi = null;
        }
        presenter.geocodeAt(cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    /* ---- BottomSheet ---- */
    public void expandSheet() {
        if (sheetBehavior != null) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void collapseSheet() {
        if (sheetBehavior != null) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void requestNearbyPois() {
        AMapLocation lastMylocation = AppContext.lastLocation;
        // With no last known location no request is made, and the list stays empty until the
        // camera moves.
        if (lastMylocation == null) return;
        presenter.geocodeAt(lastMylocation.getLatitude(), AppContext.lastLocation.getLongitude());
    }

    public final void addCenterMarker(double latitude, double longditude) {
        // clear removes every marker, including the target marker from onLocationChanged, before
        // the new one is added.
        aMap.clear();
        MarkerOptions markerOption = new MarkerOptions();
        LatLng latLng = new LatLng(latitude, longditude);
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_marker)));
        markerOption.setFlat(true);
        aMap.addMarker(markerOption);
    }

    @Override
    public LocationPresenter createPresenter() {
        return new LocationPresenter(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards state to the map view so it can restore itself.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // A finishing activity is marked destroyed here, ahead of onDestroy.
        if (isFinishing()) {
            markDestroyed();
        }
    }

    @Override
    public void saveInstance(Bundle savedInstanceState) {
        super.saveInstance(savedInstanceState);
        // Forwards the saved state to the map view's onCreate, which TextureMapView requires
        // before it draws.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (locationClient != null) {
            // Releases the location client if deactivate has not already dropped it.
            locationClient.onDestroy();
        }
        markDestroyed();
    }

    public final void markDestroyed() {
        // Guard so the flag is set once even though both onPause and onDestroy call this.
        if (destroyed) return;
        destroyed = true;

    }
}
