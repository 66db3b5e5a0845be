/*
 * Runs the in-trip navigation screen on top of the AMap navigation SDK. It draws its own markers
 * for the destination and the waypoints, and taps on them lead to a reverse-geocode lookup and a
 * location popup. Removing a waypoint from that popup, or changing the route options in the
 * settings popup, re-plans the route through calculateRoute. The SDK then calls
 * onCalculateRouteSuccess, which restarts navigation and redraws the markers. A voice panel picks
 * detailed, simple or mute broadcasting and stores the choice under the "navi_voice" preference.
 * When RoomService is running, room mic and audio toggles are shown and kept in step with
 * RoomManager.
 */
package com.nd.truck.ui.fleet.navi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapHudView;
import com.amap.api.navi.AMapHudViewListener;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ScreenUtils;
import com.nd.commonlibrary.utils.Utils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.CreatTeamRequest;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.fleet.create.LocationBean;

import app.base.BasePresenter2;
import app.ui.popup.NaviSettingsPopup;
import app.ui.popup.RoutePopup;
import app.room.manager.RoomManager;
import app.truck.share.LabelResourceMapper;
import app.util.DistanceFormat;
import app.statistics.UmengTracker;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Registers itself as the navigation, navi-view, HUD and geocode listener, so all of those SDK
 * callbacks land in this one class.
 */
public class RouteNaviActivity extends BaseActivity implements
        AMapNaviListener, AMapNaviViewListener, AMapHudViewListener, GeocodeSearch.OnGeocodeSearchListener {
    public static final String TAG = RouteNaviActivity.class.getSimpleName();
    /**
     * The main navigation map; initView sets its options and listeners, and createMarker adds
     * markers to its underlying map.
     */
    @BindView(R.id.navi_view)
    public AMapNaviView mAMapNaviView;
    /**
     * Options object read from mAMapNaviView once in initView; later edits must be pushed back
     * with setViewOptions to take effect.
     */
    public AMapNaviViewOptions viewOptions;
    @BindView(R.id.map_hud_view)
    public AMapHudView mAMapHudView;
    /**
     * Obtained with AMapNavi.getInstance, so it is an app-wide object; this activity adds itself
     * as a listener and must remove itself in onDestroy or onNaviCancel.
     */
    public AMapNavi navi;
    @BindView(R.id.control_speed_view)
    public View controlSpeedView;
    @BindView(R.id.speed_statistics_max_speed_view)
    public TextView maxSpeedView;
    @BindView(R.id.speed_statistics_own_speed_view)
    public TextView ownSpeedView;
    @BindView(R.id.speed_statistics_over_speed_distance_view)
    public TextView testOverDistanceView;
    @BindView(R.id.rl_room)
    public RelativeLayout rl_room;
    @BindView(R.id.iv_mute)
    public ImageView iv_mute;
    @BindView(R.id.iv_nochat)
    public ImageView iv_nochat;
    /**
     * Created lazily on the first marker tap in searchAddress and reused for later lookups.
     */
    public GeocodeSearch geocodeSearch;
    /**
     * Point of the latest reverse-geocode request; onRegeocodeSearched reads it back to build the
     * LocationBean, because the result callback is asynchronous.
     */
    public LatLonPoint searchPoint;
    /**
     * District and poiName are fields rather than locals, so a result without POIs reuses whatever
     * an earlier result stored (null before any).
     */
    public String district;
    public String poiName;
    public RegeocodeQuery regeocodeQuery;
    public NaviSettingsPopup routeOptionsPopup;
    public RoutePopup locationPopup;
    /**
     * Caches the visibility last applied to controlSpeedView, so updateSpeedInfo only calls
     * setVisibility when it changes; it starts as GONE.
     */
    public int speedViewVisibility = View.GONE;
    /**
     * Destination list for calculateDriveRoute; it is cleared and refilled with exactly one point
     * on every re-plan.
     */
    public final List<NaviLatLng> eList = new ArrayList<>();
    /**
     * Working copy of the route's waypoints, filled from the current path in initView;
     * onLocationSelect removes entries and calculateRoute sends the rest as waypoints.
     */
    public List<NaviLatLng> wList = new ArrayList();
    /**
     * Local route options used when no team road is set; the settings popup edits its own copy,
     * and the flags are copied back here when the popup is dismissed.
     */
    public CreatTeamRequest routePreferences = new CreatTeamRequest();
    /**
     * Every marker this screen drew (destination and waypoints); it is also the lock shared by the
     * marker thread, the marker click handler and onLocationSelect.
     */
    public List<Marker> markers = new ArrayList<>();
    /**
     * Destination marker from the last refreshMarkers run; the next run finds and removes the
     * entry at its position before drawing a new one.
     */
    public Marker endMarker;
    /**
     * Only the thread from the latest refreshMarkers call is kept, and onDestroy interrupts it.
     */
    public Thread markerThread;
    @BindView(R.id.iv_voice_details)
    public ImageView iv_voice_details;
    @BindView(R.id.iv_voice_mute)
    public ImageView iv_voice_mute;
    @BindView(R.id.iv_voice_simple)
    public ImageView iv_voice_simple;
    @BindView(R.id.ll_voice)
    public LinearLayout ll_voice;
    @BindView(R.id.rl_voice_details)
    public RelativeLayout rl_voice_details;
    @BindView(R.id.rl_voice_simple)
    public RelativeLayout rl_voice_simple;
    @BindView(R.id.rl_voice_mute)
    public RelativeLayout rl_voice_mute;
    @BindView(R.id.tv_voice_detail)
    public TextView tv_voice_detail;
    @BindView(R.id.tv_voice_mute)
    public TextView tv_voice_mute;
    @BindView(R.id.tv_voice_simple)
    public TextView tv_voice_simple;
    @BindView(R.id.view_mute)
    public View view_mute;
    @BindView(R.id.view_simple)
    public View view_simple;

    /**
     * True while all three voice rows are shown for picking; false when only the active row is
     * shown.
     */
    public boolean voicePanelExpanded = false;
    public int voiceMode;

    /**
     * Static wrapper around createMarker, used from the anonymous Runnable in refreshMarkers.
     */
    public static Marker createMarkerFor(RouteNaviActivity activity, LatLng latlng, int size, int resId) {
        return activity.createMarker(latlng, size, resId);
    }

    /**
     * This screen has no presenter; all of its work is done here through SDK callbacks.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navi;
    }

    /**
     * Reads "navi_voice" (0 detailed, 1 simple, 2 mute, as onClick writes it; 0 when unset). It
     * shows only the matching row, which leaves the panel collapsed.
     */
    public void restoreVoiceSelection() {
        voiceMode = (Integer) AppSharePreferenceUtil.get(AppContext.getInstance(), "navi_voice", 0);
        switch (voiceMode) {
            case 0:
                rl_voice_details.setVisibility(View.VISIBLE);
                iv_voice_details.setImageResource(R.mipmap.navi_start_voice);
                tv_voice_detail.setTextColor(Color.parseColor("#27303B"));
                rl_voice_mute.setVisibility(View.GONE);
                rl_voice_simple.setVisibility(View.GONE);
                break;
            case 1:
                rl_voice_simple.setVisibility(View.VISIBLE);
                iv_voice_simple.setImageResource(R.mipmap.navi_start_voice);
                tv_voice_simple.setTextColor(Color.parseColor("#27303B"));
                view_simple.setVisibility(View.GONE);
                rl_voice_mute.setVisibility(View.GONE);
                rl_voice_details.setVisibility(View.GONE);
                break;
            // Any stored value other than 0 or 1 is shown as mute, so a value of 2 or an unknown
            // value both land here.
            default:
                rl_voice_mute.setVisibility(View.VISIBLE);
                iv_voice_mute.setImageResource(R.mipmap.navi_start_voice);
                tv_voice_mute.setTextColor(Color.parseColor("#27303B"));
                view_mute.setVisibility(View.GONE);
                rl_voice_simple.setVisibility(View.GONE);
                rl_voice_details.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One handler for the room toggles and the three voice rows. Only the simple and detailed
     * collapse branches reach the startSpeak call after the switch; every other branch returns
     * first.
     */
    @OnClick({R.id.rl_mic, R.id.rl_camera, R.id.rl_voice_details, R.id.rl_voice_simple, R.id.rl_voice_mute})
    public void onClick(View view) {
        switch (view.getId()) {
            // Flips RoomManager.loggedIn together with the audio stream; onResume reads the same
            // flag to choose the iv_nochat icon.
            case R.id.rl_camera:
                // Reads and writes the flag through getInstance each time, so any other holder of
                // RoomManager sees the change at once.
                if (!RoomManager.getInstance().loggedIn) {
                    RoomManager.getInstance().loggedIn = true;
                    iv_nochat.setImageResource(R.mipmap.icon_room_chat_open_selected);
                    RoomManager.getInstance().setAudioStream(true);
                } else {
                    RoomManager.getInstance().loggedIn = false;
                    RoomManager.getInstance().setAudioStream(false);
                    iv_nochat.setImageResource(R.mipmap.icon_room_chat_mute_selected);
                }
                return;
            // Voice rows work as a drop-down: tapping the shown row expands all three and
            // highlights it; tapping any row while expanded collapses to that row and applies it.
            case R.id.rl_voice_mute:
                // Expanding from mute only changes icons and colors; the broadcast setting is not
                // touched until a row is picked.
                if (!voicePanelExpanded) {//expand
                    voicePanelExpanded = true;
                    rl_voice_details.setVisibility(View.VISIBLE);
                    view_simple.setVisibility(View.VISIBLE);
                    rl_voice_mute.setVisibility(View.VISIBLE);
                    view_mute.setVisibility(View.VISIBLE);
                    rl_voice_simple.setVisibility(View.VISIBLE);
                    iv_voice_simple.setImageResource(R.mipmap.navi_start_voice_simple_unselected);
                    tv_voice_simple.setTextColor(Color.parseColor("#27303B"));
                    iv_voice_mute.setImageResource(R.mipmap.navi_start_voice_mute_selected);
                    tv_voice_mute.setTextColor(Color.parseColor("#1B6AFF"));
                    iv_voice_details.setImageResource(R.mipmap.navi_start_voice);
                    tv_voice_detail.setTextColor(Color.parseColor("#27303B"));
                } else {//collapse
                    // Picking mute stores 2 and stops speech, then returns so the startSpeak after
                    // the switch does not turn speech back on.
                    voicePanelExpanded = false;
                    rl_voice_details.setVisibility(View.GONE);
                    view_simple.setVisibility(View.GONE);
                    rl_voice_mute.setVisibility(View.VISIBLE);
                    view_mute.setVisibility(View.GONE);
                    rl_voice_simple.setVisibility(View.GONE);
                    iv_voice_mute.setImageResource(R.mipmap.navi_start_voice_mute_unselected);
                    tv_voice_mute.setTextColor(Color.parseColor("#27303B"));
                    AppSharePreferenceUtil.put(AppContext.getInstance(), "navi_voice", 2);
                    navi.stopSpeak();
                    return;
                }
                // The expand branch also returns here, so opening the panel never restarts speech.
                return;
            // Same pattern for simple: expanding highlights it, and collapsing keeps only its row
            // visible.
            case R.id.rl_voice_simple:
                if (!voicePanelExpanded) {//expand
                    voicePanelExpanded = true;
                    rl_voice_details.setVisibility(View.VISIBLE);
                    view_simple.setVisibility(View.VISIBLE);
                    rl_voice_mute.setVisibility(View.VISIBLE);
                    view_mute.setVisibility(View.VISIBLE);
                    iv_voice_simple.setImageResource(R.mipmap.navi_start_voice_simple_selected);
                    tv_voice_simple.setTextColor(Color.parseColor("#1B6AFF"));
                    iv_voice_mute.setImageResource(R.mipmap.navi_start_voice_mute_unselected);
                    tv_voice_mute.setTextColor(Color.parseColor("#27303B"));
                    iv_voice_details.setImageResource(R.mipmap.navi_start_voice);
                    tv_voice_detail.setTextColor(Color.parseColor("#27303B"));
                    // Returns instead of breaking, so opening the panel does not call startSpeak.
                    return;
                } else {//collapse
                    voicePanelExpanded = false;
                    rl_voice_details.setVisibility(View.GONE);
                    view_simple.setVisibility(View.GONE);
                    rl_voice_mute.setVisibility(View.GONE);
                    view_mute.setVisibility(View.GONE);
                    rl_voice_simple.setVisibility(View.VISIBLE);
                    iv_voice_simple.setImageResource(R.mipmap.navi_start_voice_simple_unselected);
                    tv_voice_simple.setTextColor(Color.parseColor("#27303B"));
                    // Stores 1 so restoreVoiceSelection shows the simple row next time, then sets
                    // broadcast mode 2.
                    AppSharePreferenceUtil.put(AppContext.getInstance(), "navi_voice", 1);
                    navi.setBroadcastMode(2);
                }
                // Falls through to the startSpeak after the switch, so speech resumes if it was
                // stopped by an earlier mute choice.
                break;
            case R.id.rl_voice_details:
                if (!voicePanelExpanded) {//expand
                    voicePanelExpanded = true;
                    rl_voice_simple.setVisibility(View.VISIBLE);
                    view_simple.setVisibility(View.VISIBLE);
                    rl_voice_mute.setVisibility(View.VISIBLE);
                    view_mute.setVisibility(View.VISIBLE);
                    iv_voice_simple.setImageResource(R.mipmap.navi_start_voice_simple_unselected);
                    tv_voice_simple.setTextColor(Color.parseColor("#27303B"));
                    iv_voice_mute.setImageResource(R.mipmap.navi_start_voice_mute_unselected);
                    tv_voice_mute.setTextColor(Color.parseColor("#27303B"));
                    iv_voice_details.setImageResource(R.mipmap.navi_start_voice_selected);
                    tv_voice_detail.setTextColor(Color.parseColor("#1B6AFF"));
                    return;
                } else {//collapse
                    // Picking detailed stores 0 and sets broadcast mode 1; the break then reaches
                    // startSpeak.
                    voicePanelExpanded = false;
                    rl_voice_details.setVisibility(View.VISIBLE);
                    iv_voice_details.setImageResource(R.mipmap.navi_start_voice);
                    tv_voice_detail.setTextColor(Color.parseColor("#27303B"));
                    rl_voice_mute.setVisibility(View.GONE);
                    view_mute.setVisibility(View.GONE);
                    view_simple.setVisibility(View.GONE);
                    rl_voice_simple.setVisibility(View.GONE);
                    AppSharePreferenceUtil.put(AppContext.getInstance(), "navi_voice", 0);
                    navi.setBroadcastMode(1);
                }
                // Leads to the startSpeak after the switch, for the same reason as the simple
                // branch.
                break;
            case R.id.rl_mic:
                // Toggles the room microphone; the icon is set to match the new micMuted state,
                // which onResume reads as well.
                if (RoomManager.getInstance().micMuted) {
                    RoomManager.getInstance().setMicMuted(false);
                    iv_mute.setImageResource(R.mipmap.icon_room_mic_open_selected);
                } else {
                    RoomManager.getInstance().setMicMuted(true);
                    iv_mute.setImageResource(R.mipmap.icon_room_mic_mute_selected);
                }
                return;
            default:
                return;
        }
        // Only reached from the simple and detailed collapse branches.
        navi.startSpeak();
    }

    /**
     * Setup order matters: view options and listeners are set first, then navi is obtained and
     * started, the current waypoints are copied and markers drawn, then both popups are wired, and
     * saved voice and settings choices are restored last.
     */
    @Override
    @SuppressLint("AutoDispose")
    public void initView() {
        super.initView();
        locationPopup = new RoutePopup(RouteNaviActivity.this);
        routeOptionsPopup = new NaviSettingsPopup(RouteNaviActivity.this);

        // Lane info, traffic line, the settings menu and graying of the passed route are switched
        // on, then written back with setViewOptions.
        viewOptions = mAMapNaviView.getViewOptions();
        viewOptions.setSettingMenuEnabled(true);
        viewOptions.setAfterRouteAutoGray(true);
        viewOptions.setLaneInfoShow(true);
        viewOptions.setTrafficLine(true);
        mAMapNaviView.setViewOptions(viewOptions);
        mAMapHudView.setHudViewListener(this);
        // Route marker display is set here because this screen draws its own destination and
        // waypoint markers in refreshMarkers.
        mAMapNaviView.setRouteMarkerVisible(false, true, true);
        mAMapNaviView.setAMapNaviViewListener(this);
        // A tap on one of this screen's markers starts a reverse geocode of its position; the
        // result opens locationPopup in onRegeocodeSearched.
        mAMapNaviView.setOnMarkerClickListener(marker -> {
            synchronized (markers) {
                for (int i = 0; i < markers.size(); i++) {
                    // Markers are matched by id, so taps on markers not in the list are ignored.
                    if (markers.get(i).getId() == marker.getId()) {
                        searchAddress(marker.getPosition());
                    }
                }
            }
            // Returning true marks the tap as handled for every marker, including ones not in the
            // list.
            return true;
        });

        try {
            // If getInstance throws, the error is only printed and navi stays unset for the lines
            // below.
            navi = AMapNavi.getInstance(getApplicationContext());
        } catch (com.amap.api.maps.AMapException e) {
            e.printStackTrace();
        }
        // Listener registration must happen before startNavi so the route and cross callbacks
        // reach this activity.
        navi.addAMapNaviListener(this);

        navi.setUseInnerVoice(true);
        // Starts navigation with type 1 on the route already held by the SDK;
        // onCalculateRouteSuccess uses the same type after a re-plan.
        navi.startNavi(1);
        navi.startSpeak();

        // Copies the waypoints one by one into wList, so later removals change this list and not
        // the list the path returns.
        if (navi.getNaviPath() != null && navi.getNaviPath().getWayPoint() != null) {
            for (int i = 0; i < navi.getNaviPath().getWayPoint().size(); i++) {
                wList.add(navi.getNaviPath().getWayPoint().get(i));
            }
        }
        // Draws the destination and waypoint markers on a background thread; see refreshMarkers.
        refreshMarkers();
        routeOptionsPopup.setTeamRequest(routePreferences);
        // On every dismiss the four route flags are copied from the popup into routePreferences
        // and the route is re-planned, even if nothing changed.
        routeOptionsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                routePreferences.setAvoidCharges(routeOptionsPopup.teamRequest.isAvoidCharges());
                routePreferences.setAvoidCongestion(routeOptionsPopup.teamRequest.isAvoidCongestion());
                routePreferences.setHighSpeed(routeOptionsPopup.teamRequest.isHighSpeed());
                routePreferences.setAvoidHighSpeed(routeOptionsPopup.teamRequest.isAvoidHighSpeed());
                // When a team road is set, calculateRoute uses the team's flags instead, so the
                // edited preferences take effect only without one.
                calculateRoute();
            }
        });

        locationPopup.setActionListener(new RoutePopup.RouteActionListener() {
            @Override
            public void onSearch() {
            }

            @Override
            public void onCall() {
                locationPopup.dismiss();
            }

            @Override
            public void onNavigate() {

            }

            @Override
            public void onConsult(long routeId) {

            }

            @Override
            public void onRouteSelect(long routeId) {

            }

            @Override
            public void onLocationSelect(LocationBean locationBean) {
                // Removing a waypoint from the popup deletes its markers and its entry in wList,
                // then re-plans.
                locationPopup.dismiss();
                //删除对应的途经点标记和途经点，并重新规划路线
                synchronized (markers) {
                    // Matches markers by exact coordinate equality with the bean; a removed entry
                    // shifts later items left, so i is stepped back to check the same index again.
                    for (int i = 0; i < markers.size(); i++) {
                        if (markers.get(i).getPosition().longitude == locationBean.getLongitude() &&
                                markers.get(i).getPosition().latitude == locationBean.getLatitude()) {
                            markers.get(i).remove();
                            markers.remove(i);
                            // Without this step, a second marker right after a removed one would
                            // be skipped.
                            i--;
                        }
                    }
                    // Only the first waypoint with these coordinates is removed, so a duplicate
                    // point stays in the route.
                    for (int j = 0; j < wList.size(); j++) {
                        if (wList.get(j).getLatitude() == locationBean.getLatitude() &&
                                wList.get(j).getLongitude() == locationBean.getLongitude()) {
                            wList.remove(j);
                            break;
                        }
                    }
                }
                // Runs outside the lock; calculateRoute reads wList without taking the markers
                // lock.
                calculateRoute();
            }

            @Override
            public void onMarkChanged(boolean marked) {

            }

            @Override
            public void onDetail() {

            }

            @Override
            public void onClose() {

            }
        });

        routeOptionsPopup.setListener(new NaviSettingsPopup.NaviSettingsListener() {
            @Override
            public void onDnChanged(int viewMode) {
                // 2 turns on night mode, 1 turns on day mode, and any other value enables
                // automatic switching; auto night is turned off in the first two so the fixed
                // choice holds.
                if (viewMode == 2) {//夜间
                    viewOptions.setNaviNight(true);
                    viewOptions.setAutoNaviViewNightMode(false);
                } else if (viewMode == 1) {//白天
                    viewOptions.setNaviNight(false);
                    viewOptions.setAutoNaviViewNightMode(false);
                } else {//自动
                    viewOptions.setAutoNaviViewNightMode(true);
                }
                // The changed options only apply after being set back on the view.
                mAMapNaviView.setViewOptions(viewOptions);
            }

            @Override
            public void onAngleChanged(int angle) {
                // Angles 0 and 1 select the navi view mode and hide the HUD; any other value shows
                // the HUD instead and closes the popup so it does not cover it.
                if (angle == 0) {
                    mAMapNaviView.setNaviMode(0);
                    mAMapHudView.setVisibility(View.GONE);
                } else if (angle == 1) {
                    mAMapNaviView.setNaviMode(1);
                    mAMapHudView.setVisibility(View.GONE);
                } else {
                    routeOptionsPopup.dismiss();
                    mAMapHudView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDirectionChanged(int direction) {
                if (direction == 2) {
                    // Landscape is requested only once; a repeat request is skipped because the
                    // orientation is already landscape.
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        return;
                    }
                    // Value 1 locks portrait and any other value hands the orientation to the
                    // sensor.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (direction == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }

            @Override
            public void onVoiceChanged(int voiceType) {
                // Settings voice choices map 0 to broadcast mode 1 and 1 to mode 2, the same as
                // the panel in onClick; other values stop speech and return before startSpeak.
                if (voiceType == 0) {//详细
                    navi.setBroadcastMode(1);
                } else if (voiceType == 1) {//简洁
                    navi.setBroadcastMode(2);
                } else {//静音
                    navi.stopSpeak();
                    return;
                }
                navi.startSpeak();
            }
        });

        // Runs after the views are bound and the popups exist, so the saved voice row and settings
        // are shown on first display.
        restoreVoiceSelection();
        routeOptionsPopup.restoreSettings();
    }

    /**
     * Re-creates the markers on a new thread each time. createMarker blocks on Glide's
     * submit().get(), which Glide does not allow on the main thread.
     */
    public final void refreshMarkers() {
        markerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The old markers are scanned from the last index down, so removing index i never
                // shifts an entry still to be visited.
                synchronized (markers) {
                    //移除旧的终点标记和途经点标记
                    for (int i = markers.size() - 1; i >= 0; i--) {
                        // Any marker at the old destination's position is taken off the list, and
                        // the old endMarker object is removed from the map.
                        if (endMarker != null) {
                            if (markers.get(i).getPosition().latitude == endMarker.getPosition().latitude &&
                                    markers.get(i).getPosition().longitude == endMarker.getPosition().longitude) {
                                endMarker.remove();
                                markers.remove(i);
                                continue;
                            }
                        }
                        // A marker at any wList position is removed from the map and the list; the
                        // break ends the inner scan because index i is gone.
                        for (int j = 0; j < wList.size(); j++) {
                            if (markers.get(i).getPosition().longitude ==
                                    wList.get(j).getLongitude() && markers.get(i).getPosition().latitude ==
                                    wList.get(j).getLatitude()) {
                                markers.get(i).remove();
                                markers.remove(i);
                                // Waypoints already dropped from wList by onLocationSelect have
                                // had their markers removed there, so they are not matched here.
                                break;
                            }
                        }
                    }

                    // The new destination marker comes from the route the SDK holds now, so after
                    // a re-plan it follows the new end point; it is drawn at size 90.
                    endMarker = createMarkerFor(RouteNaviActivity.this,
                            new LatLng(navi.getNaviPath().getEndPoint().getLatitude(),
                                    navi.getNaviPath().getEndPoint().getLongitude()),
                            90, R.mipmap.point_end);
                    markers.add(endMarker);

                    // A single waypoint gets the label from getLabelResId(true, 0); with two or
                    // more, each gets getLabelResId(false, i) by its index, all at size 120.
                    if (wList != null && wList.size() > 0) {
                        if (wList.size() == 1) {
                            NaviLatLng naviLatLng = wList.get(0);
                            Marker marker = createMarkerFor(RouteNaviActivity.this, new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()),
                                    120, LabelResourceMapper.getLabelResId(true, 0));
                            markers.add(marker);

                        } else {
                            for (int i = 0; i < wList.size(); i++) {
                                NaviLatLng naviLatLng = wList.get(i);
                                Marker marker = createMarkerFor(RouteNaviActivity.this, new LatLng(naviLatLng.getLatitude(),
                                                naviLatLng.getLongitude()), 120,
                                        LabelResourceMapper.getLabelResId(false, i));
                                markers.add(marker);
                            }
                        }
                    }
                }
            }
        });
        // Each call starts another thread; they serialize on the markers lock, so runs never
        // interleave.
        markerThread.start();
    }

    /**
     * 按车队路线或当前路线偏好重新规划路线
     */
    public void calculateRoute() {
        // A team road from RoomManager takes precedence: both the strategy flags and the
        // destination come from it. Otherwise routePreferences and the current route's end point
        // are used.
        TeamDetalisResponse.TeamDetalis teamDetails = RoomManager.getInstance().teamDetails;
        // If strategyConvert throws, the error is printed and strategy stays 0.
        int strategy = 0;
        NaviLatLng endLatLng;
        // The flags are passed in the order congestion, avoid highway, avoid charges, highway,
        // then false; for example, only avoidCharges set gives strategyConvert(false, false, true,
        // false, false).
        if (teamDetails != null && RoomManager.getInstance().teamDetails.getMyRoad() != null) {
            try {
                strategy = navi.strategyConvert(RoomManager.getInstance().teamDetails.getMyRoad().isAvoidCongestion(),
                        RoomManager.getInstance().teamDetails.getMyRoad().isAvoidHighSpeed(),
                        RoomManager.getInstance().teamDetails.getMyRoad().isAvoidCharges(),
                        RoomManager.getInstance().teamDetails.getMyRoad().isHighSpeed(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The destination is built from the team road's stored latitude and longitude.
            endLatLng = new NaviLatLng(RoomManager.getInstance().teamDetails.getMyRoad().getEndLatitude(),
                    RoomManager.getInstance().teamDetails.getMyRoad().getEndLongitude());
        } else {
            // Without a team road, the flags come from routePreferences, which the settings popup
            // updates on dismiss.
            try {
                strategy = navi.strategyConvert(routePreferences.isAvoidCongestion(), routePreferences.isAvoidHighSpeed(), routePreferences.isAvoidCharges(), routePreferences.isHighSpeed(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Keeps the current destination, so only the waypoints or the strategy change the new
            // route.
            endLatLng = navi.getNaviPath().getEndPoint();
        }
        // Reuses the one list so it always holds exactly one destination.
        eList.clear();
        eList.add(endLatLng);
        // Planning is asynchronous; the result arrives in onCalculateRouteSuccess, or in
        // onCalculateRouteFailure, which does nothing here.
        navi.calculateDriveRoute(eList, wList, strategy);
    }

    @Override
    public void onInitNaviFailure() {
        // Only a toast is shown; the screen stays open.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    //统一设置marker属性
    public final Marker createMarker(LatLng latlng, int size, int resId) {
        // Loads resId through Glide as a size by size bitmap and blocks until it is ready, so
        // callers must not be on the main thread.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latlng);
        Bitmap bitmap = null;
        // On an execution or interrupt error the trace is printed and bitmap stays null, which is
        // still passed to fromBitmap.
        try {
            bitmap = (Bitmap) Glide.with(AppContext.getInstance())
                    .asBitmap().load(Integer.valueOf(resId)).submit(size, size).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // Adds the marker to the navi view's map and returns it so callers can keep it in markers.
        return mAMapNaviView.getMap().addMarker(markerOptions);
    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        LogUtil.i("naviroute onCalculateRouteSuccess");
        //重新开始导航并重新添加地图标记
        navi.playTTS("已为您重新规划路线", true);
        // After each successful plan a spoken notice is queued, navigation restarts with the same
        // type as initView, and markers are redrawn for the new end point.
        navi.startNavi(1);
        // This completes the loop started by calculateRoute, which is reached from the settings
        // dismiss and from waypoint removal.
        refreshMarkers();
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
    }


    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        // The cross and lane callbacks only log; the navi view draws these itself when lane info
        // is enabled in initView.
        LogUtil.i("showCross");
    }

    @Override
    public void hideCross() {
        LogUtil.i("hideCross");
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        LogUtil.i("showModeCross");
    }

    @Override
    public void hideModeCross() {
        LogUtil.i("hideModeCross");
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
        LogUtil.i("showLaneInfo");
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        LogUtil.i("showLaneInfo");
    }

    @Override
    public void hideLaneInfo() {
        LogUtil.i("hideLaneInfo");
    }

    @Override
    public void notifyParallelRoad(int i) {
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
    public void onLockMap(boolean b) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {

    }


    @Override
    public void onHudViewCancel() {
        // Pressing cancel on the HUD hides it again; onAngleChanged is the only place that shows
        // it.
        mAMapHudView.setVisibility(View.GONE);
    }

    /**
     * 更新界面限速信息
     *
     * @param speedModel 为2时显示区间测速信息
     * @param info       区间测速摄像头信息
     */
    public final void updateSpeedInfo(int speedModel, AMapNaviCameraInfo info) {
        // Speed model 2 shows the section panel with the average speed, the camera limit and the
        // remaining distance; any other model hides it without reading info.
        int visibility = View.GONE;
        // Example: average 85, limit 100 and 1500 remaining set the texts to "85", "100" and the
        // DistanceFormat form of 1500.
        if (speedModel == 2) {
            visibility = View.VISIBLE;
            int ownSpeed = info.getAverageSpeed();
            Log.d(TAG, "实时速度----" + ownSpeed);
            int maxSpeed = info.getCameraSpeed();
            Log.d(TAG, "限速----" + maxSpeed);
            int intervalRemainDistance = info.getIntervalRemainDistance();
            Log.d(TAG, "剩余长度----" + intervalRemainDistance);
            ownSpeedView.setText(String.valueOf(ownSpeed));
            maxSpeedView.setText(String.valueOf(maxSpeed));
            testOverDistanceView.setText(DistanceFormat.formatDistance(intervalRemainDistance));
        }
        // The cached value avoids calling setVisibility on every update when nothing changed.
        if (speedViewVisibility != visibility) {
            speedViewVisibility = visibility;
            controlSpeedView.setVisibility(visibility);
        }
    }

    /**
     * Passes the second camera info and the model on; the first camera info is not used.
     */
    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int speedModel) {
        //更新界面限速信息
        updateSpeedInfo(speedModel, aMapNaviCameraInfo1);
    }

    /**
     * Hands the saved-state bundle to the navi view's onCreate alongside the base class's own
     * save.
     */
    @Override
    public void saveInstance(Bundle outState) {
        super.saveInstance(outState);
        mAMapNaviView.onCreate(outState);
    }


    /**
     * Starts a reverse geocode of a tapped marker; the answer arrives in onRegeocodeSearched.
     */
    public final void searchAddress(LatLng point) {
        // The search object and its listener are set up only on the first call.
        if (geocodeSearch == null) {
            try {
                geocodeSearch = new GeocodeSearch(this);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        // Kept in a field because the callback builds the popup's LocationBean from it.
        searchPoint = new LatLonPoint(point.latitude, point.longitude);
        // Radius 0 with the AMAP coordinate type.
        regeocodeQuery = new RegeocodeQuery(searchPoint, 0, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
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
        // Leaving through the navi view's exit records a tracking event, unregisters from the
        // shared navi instance, and finishes with result code 2 and an empty intent.
        UmengTracker.getInstance().clickQuitNavigation();
        navi.removeAMapNaviListener(this);
        Intent intent = new Intent();
        // The caller can tell this exit apart by result code 2.
        setResult(2, intent);
        finish();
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
    public void onNaviSetting() {
        // Settings are restored into the popup before showing it, so it opens with the saved
        // choices; it sits above the navigation bar when the bar takes space.
        routeOptionsPopup.restoreSettings();
        routeOptionsPopup.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(this));
    }

    @Override
    public void onMapTypeChanged(int mapType) {
        LogUtil.i("onMapTypeChanged:" + mapType);
    }

    @Override
    public void onNaviViewShowMode(int showMode) {
        LogUtil.i("onNaviViewShowMode:" + showMode);
        // Show mode 3 shows the voice panel; every other mode hides it.
        if (showMode == 3) {
            ll_voice.setVisibility(View.VISIBLE);
        } else {
            ll_voice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // Only result code 1000 is handled; any other code shows no popup.
        if (rCode == 1000) {
            String poiId = null;
            // The first POI supplies the title and id; with no POIs, poiId is null and the name
            // and district keep their earlier values.
            if (result.getRegeocodeAddress().getPois() != null
                    && result.getRegeocodeAddress().getPois().size() > 0) {
                district = result.getRegeocodeAddress().getDistrict();
                poiName = result.getRegeocodeAddress().getPois()
                        .get(0).getTitle();
                poiId = result.getRegeocodeAddress().getPois()
                        .get(0).getPoiId();
            }
            // Binds the location with type 1 and shows the popup at the bottom; its
            // onLocationSelect handler is how a waypoint gets removed.
            locationPopup.bindLocation(1,
                    new LocationBean(searchPoint.getLatitude(), searchPoint.getLongitude(),
                            poiName, district, poiId));
            locationPopup.showAtLocation(getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
        mAMapHudView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
        mAMapHudView.onResume();

        // Room controls are shown only while RoomService runs; otherwise they are INVISIBLE and
        // still take their space in the layout.
        if (Utils.isRunService(AppContext.getInstance(), RoomService.class.getName())) {
            rl_room.setVisibility(View.VISIBLE);
            iv_nochat.setImageResource(RoomManager.getInstance().loggedIn ?
                    R.mipmap.icon_room_chat_open_selected :
                    R.mipmap.icon_room_chat_mute_selected);
            iv_mute.setImageResource(RoomManager.getInstance().micMuted ?
                    R.mipmap.icon_room_mic_mute_selected :
                    R.mipmap.icon_room_mic_open_selected);
        } else {
            rl_room.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a marker thread that may still be loading bitmaps, then destroys the map and HUD
        // views.
        if (null != markerThread) {
            try {
                markerThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        if (mAMapHudView != null) {
            mAMapHudView.onDestroy();
        }
        // The navi instance is shared through getInstance, so the listener is removed and
        // navigation stopped to keep callbacks from reaching this closed screen.
        navi.removeAMapNaviListener(this);
        navi.stopNavi();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key-up returns false without calling super, so the default back handling does not
        // run and the screen is left through onNaviCancel instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return false;
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }
}
