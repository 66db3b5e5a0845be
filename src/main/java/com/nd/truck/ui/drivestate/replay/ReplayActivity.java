/*
 * Replays a vehicle's recorded track for a chosen time range on an AMap map, with a car icon
 * moving along the route. A time-range choice fills beginTime/endTime and asks the presenter for
 * samples. The presenter answers through showTrackReplay, which marks engine-off stops, draws the
 * route and primes the moving marker. Playback is driven by the observable fields: toggling
 * playing calls resumePlayback or pausePlayback, and marker move callbacks advance progress. Each
 * change of progress syncs the seek bar, the time label and the marker's info window.
 * remainingTracks, pathPoints and progress are shared by all playback steps and must be reset
 * together.
 */
package com.nd.truck.ui.drivestate.replay;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.TimeUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.api.CarMapBeanInfo;

import app.datepicker.DatePickerDialog;
import app.drivestate.map.MapPresenter;
import app.drivestate.map.MapUtils;
import app.drivestate.map.MapView2;
import app.util.GeoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 轨迹回放
 */
public class ReplayActivity extends BaseActivity<MapPresenter> implements MapView2 {

    /**
     * Vehicle id read from the launch extras and sent with every track and car-info request.
     */
    public String carId;

    /**
     * First and last samples of the loaded range; startTrack is the baseline from which every
     * displayed mileage is measured.
     */
    public TrackReplayBean.DataBean startTrack;
    public TrackReplayBean.DataBean endTrack;

    @BindView(R.id.line_time_select)
    public LinearLayout lineTimeSelect;

    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;

    /**
     * Start and end of the requested range in epoch milliseconds; 0 means no range was passed in,
     * and initView then falls back to today.
     */
    public ObservableField<Long> beginTime = new ObservableField<>(0L);

    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;

    public ObservableField<Long> endTime = new ObservableField<>(0L);

    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;

    @BindView(R.id.tv_custom)
    public TextView tvCustom;

    @BindView(R.id.ll_time)
    public LinearLayout llTime;

    /**
     * dateFormat fills the start/end range labels, timeFormat the labels at both ends of the seek
     * bar, and requestFormat builds the strings sent to the presenter.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm MM-dd");
    public SimpleDateFormat requestFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");

    /**
     * Taken from the "from" extra (default true) and decides whether the time-range bar is shown.
     */
    public boolean showTimeSelect = true;

    @BindView(R.id.map)
    public MapView mMapView;

    public AMap aMap;

    @BindView(R.id.tv_1)
    public TextView tv1;
    @BindView(R.id.tv_2)
    public TextView tv2;
    @BindView(R.id.tv_3)
    public TextView tv3;

    @BindView(R.id.iv_play)
    public ImageView ivPlay;

    @BindView(R.id.tv_left_time)
    public TextView tvLeftTime;
    @BindView(R.id.tv_right_time)
    public TextView tvRightTime;
    @BindView(R.id.tv_miles)
    public TextView tvMiles;
    @BindView(R.id.tv_name)
    public TextView tvName;

    /**
     * tracks holds every sample of the loaded range in order, and its indices are the progress
     * values; remainingTracks holds the samples from the current position to the end, and an empty
     * list means playback must restart from 0.
     */
    public List<TrackReplayBean.DataBean> tracks = new ArrayList<>();
    public List<TrackReplayBean.DataBean> remainingTracks = new ArrayList<>();

    @BindView(R.id.tv_hour)
    public TextView tv_hour;
    @BindView(R.id.tv_minute)
    public TextView tv_minute;
    @BindView(R.id.tv_city)
    public TextView tv_city;
    @BindView(R.id.tv_district)
    public TextView tv_district;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_multiple)
    public TextView tv_multiple;

    /**
     * Car icon that moves along the route; it exists only after a non-empty track has been shown.
     */
    public SmoothMoveMarker smoothMarker;
    /**
     * Index into tracks of the current playback position, kept in step with the seek bar and
     * clamped to maxIndex by its callback.
     */
    public ObservableField<Integer> progress = new ObservableField<>(0);

    @BindView(R.id.seek_bar)
    public SeekBar seekBar;

    /**
     * Last valid index of tracks, set as the seek bar's maximum.
     */
    public int maxIndex;

    /**
     * Points already driven, rebuilt from tracks on each marker step and drawn as the trail;
     * polylines keeps the trail drawn on the map, of which at most one survives drawTrail.
     */
    public List<LatLng> pathPoints = new ArrayList<>();
    public List<Polyline> polylines = new ArrayList<>();

    /**
     * Marker indices from the previous and current move callback; their difference is how many
     * samples to advance. prevIndex is -1 before the first callback on a new point list.
     */
    public int prevIndex = -1;
    public int currentIndex = -1;
    /**
     * Playback multiplier, cycling 1, 2, 4, 8 and back to 1.
     */
    public int speed = 1;

    /**
     * Play state; its change callback calls resumePlayback or pausePlayback, so setting it is how
     * playback is started from the play button.
     */
    public ObservableField<Boolean> playing = new ObservableField<>(false);
    /**
     * Samples where the engine was off, each with offLineTime in seconds, used to place stop
     * markers and match marker clicks.
     */
    public List<TrackReplayBean.DataBean> offLineTracks = new ArrayList<>();

    /**
     * AMap's MapView needs each activity lifecycle call passed on to it, which this and the
     * following overrides do.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Overlays are cleared and playback stopped before the map view is destroyed, since aMap
     * belongs to that view.
     */
    @Override
    public void onDestroy() {
        clearMapOverlays();
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Stops the moving marker so playback does not run while the activity is in the background.
     */
    @Override
    public void onPause() {
        pausePlayback();
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void showTrackReplay(TrackReplayBean data) {

        // tracks is emptied first so that the progress reset inside clearPlayback finds no tracks
        // and skips updating the old marker.
        tracks.clear();
        clearPlayback();
        aMap.clear();

        // Stop markers are added after aMap.clear so they survive it; an empty or null data list
        // resets playback and shows a toast.
        if (data.data != null && data.data.size() > 0) {
            tracks.addAll(data.data);

            markOfflineTracks();
            showTrackData();

        } else {

            showNoTrackData();
        }
    }

    @Override
    public void showCarInfo(CarMapBeanInfo data) {

        // Called back after presenter.loadCarInfo when the launch extras lacked the plate or
        // driver name.
        tvName.setText(data.getCarNum() + "  " + data.getDriverName());
    }

    @Override
    public MapPresenter createPresenter() {

        return new MapPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replay;
    }

    @Override
    public void initView() {
        super.initView();

        // Reads the vehicle id, the range and the display names passed by the launching screen.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            carId = bundle.getString("carId");
            showTimeSelect = bundle.getBoolean("from", true);

            String driverNote = bundle.getString("driverNote");
            String plateNum = bundle.getString("plateNum");
            String driverName = bundle.getString("driverName");

            beginTime.set(bundle.getLong("beginTime", 0));
            endTime.set(bundle.getLong("endTime", 0));

            // If either the driver name or the plate is empty, the header is filled later by
            // showCarInfo after a presenter request.
            if (StringUtils.isNullStr(driverName) || StringUtils.isNullStr(plateNum)) {

                presenter.loadCarInfo(carId);

            } else {

                if (!StringUtils.isNullStr(driverName)) {

                    tvName.setText(plateNum + "  " + driverName);

                } else {

                    tvName.setText(plateNum);
                }
            }
        }

        // When the caller opens a fixed range, the range selector is hidden.
        lineTimeSelect.setVisibility(showTimeSelect ? View.VISIBLE : View.GONE);

        initMap();

        seekBar.setEnabled(true);

        // Without a full range from the caller, today's range is selected and loaded; otherwise
        // the given range is requested as is.
        if (beginTime.get() == 0 || endTime.get() == 0) {
            selectTimeRange(1);
        } else {
            presenter.loadTrackReplay(carId, requestFormat.format(new Date(beginTime.get())), requestFormat.format(new Date(endTime.get())));
        }

        // The range labels update whenever beginTime or endTime is set from now on, including by
        // setDayRange and the date picker.
        beginTime.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                if (tvStartTime != null) {
                    tvStartTime.setText(dateFormat.format(new Date(beginTime.get())));
                }
            }
        });
        endTime.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                tvEndTime.setText(dateFormat.format(new Date(endTime.get())));
            }
        });

        // ObservableField notifies only when the value changes, so the pausePlayback call that
        // sets playing back to false does not loop here.
        playing.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                if (playing.get()) {
                    resumePlayback();
                } else {
                    pausePlayback();
                }
            }
        });

        // Keeps the seek bar, the time label and the marker info window in step with progress,
        // whoever changed it.
        progress.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // Clamps to the last index; the nested set fires this callback again with the
                // clamped value.
                if (progress.get() > maxIndex) {
                    progress.set(maxIndex);
                }

                if (seekBar != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seekBar.setProgress(progress.get(), true);
                    } else {
                        seekBar.setProgress(progress.get());
                    }
                }

                // Puts the current sample on the marker and reopens its info window, whose adapter
                // reads the sample to show mileage and engine-off time.
                if (tracks != null && tracks.size() > 0) {

                    TrackReplayBean.DataBean track = tracks.get(progress.get());
                    tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(track.collectTime)));

                    smoothMarker.getMarker().setObject(track);
                    smoothMarker.getMarker().showInfoWindow();
                }
            }
        });

        // Dragging pauses playback and moves progress with the thumb.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                ReplayActivity.this.progress.set(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                pausePlayback();
            }

            // playing was already set to false when the drag started, so this only re-primes the
            // marker from the new position; playback stays paused until play is pressed.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                resumePlayback();
            }
        });

        // A tap on empty map hides the stop info panel opened by a stop marker click.
        aMap.setOnMapClickListener(latLng -> {
            ll_tips.setVisibility(View.GONE);
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                boolean clickOfflineMarker = false;

                // Finds the stop whose coordinates exactly equal the clicked marker's. Searching
                // from the end means that when stops share a position the latest one wins.
                for (int i = offLineTracks.size() - 1; i >= 0; i--) {

                    TrackReplayBean.DataBean track = offLineTracks.get(i);
                    LatLng latLng = track.getLatLng(ReplayActivity.this);

                    if (latLng.latitude == marker.getPosition().latitude && latLng.longitude == marker.getPosition().longitude) {

                        Log.e(TAG, "熄火点：" + track.offLineTime);

                        if (i <= offLineTracks.size() - 1) {
                            // Passing collectTime plus offLineTime makes the duration shown by
                            // showTrackInfo equal to offLineTime; 750 s gives a 750000 ms
                            // difference.
                            showTrackInfo(track, track.collectTime + track.offLineTime * 1000L);
                        }

                        clickOfflineMarker = true;
                        break;
                    }
                }

                // True consumes the click only for stop markers; other markers keep the map's
                // default click handling.
                return clickOfflineMarker;
            }
        });
    }

    /**
     * Draws the full route under the trail with a textured 32 px line and fits the camera to all
     * points with 200 px padding.
     */
    public final void drawRoute(List<LatLng> tracks) {

        PolylineOptions options = new PolylineOptions();
        options.addAll(tracks);
        options.width(32);
        options.useGradient(true);
        options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.icon_route));
        options.zIndex(10);

        aMap.addPolyline(options);

        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(tracks), 200));
    }

    /**
     * Adds the driven trail as a new line, then removes older trail lines from the map and the
     * list. Each call passes the whole driven path, so only the newest line is needed.
     */
    public final void drawTrail(List<LatLng> points) {

        PolylineOptions options = new PolylineOptions();
        options.addAll(points);
        options.width(32);
        options.useGradient(true);
        options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.icon_trail));
        options.zIndex(10);

        Polyline polyline = aMap.addPolyline(options);

        polylines.add(polyline);

        // 只保留最新的一条轨迹线
        while (polylines.size() > 1) {
            polylines.get(0).remove();
            polylines.remove(0);
        }
    }

    /**
     * 显示轨迹信息
     */
    public void showTrackData() {

        // Turns every sample into a map point, draws the route, places start and end markers and
        // sets the seek bar range. It needs a non-empty tracks list, because it reads the first
        // and last elements.
        List<LatLng> routePoints = new ArrayList<>();

        for (TrackReplayBean.DataBean track : tracks) {

            LatLng latLng = track.getLatLng(ReplayActivity.this);

            routePoints.add(latLng);
        }

        drawRoute(routePoints);

        startTrack = tracks.get(0);
        MapUtils.addMarkerNoRotate(aMap, startTrack.getLatLng(this), R.mipmap.icon_start_track, true);
        tvLeftTime.setText(timeFormat.format(new Date(startTrack.collectTime)));

        endTrack = tracks.get(tracks.size() - 1);
        MapUtils.addMarkerNoRotate(aMap, endTrack.getLatLng(this), R.mipmap.icon_end_track, true);
        tvRightTime.setText(timeFormat.format(new Date(endTrack.collectTime)));

        // Distance driven in the range, for example mile 1530.40 minus 1482.15 gives "48.25km".
        tvMiles.setText(String.format("%.2fkm", endTrack.mile - startTrack.mile));

        maxIndex = tracks.size() - 1;
        seekBar.setMax(maxIndex);

        initSmoothMarker(routePoints);
    }

    /**
     * Collects every point into one bounding box for camera fitting.
     */
    public final LatLngBounds buildBounds(List<LatLng> points) {

        LatLngBounds.Builder builder = LatLngBounds.builder();

        if (points == null) {
            return builder.build();
        }

        int size = points.size();

        for (int i = 0; i < size; i++) {
            builder.include(points.get(i));
        }

        return builder.build();
    }

    public final void clearPlayback() {

        // Resets the playback position only; map overlays are left alone. Setting progress to 0
        // also resets the seek bar through its callback.
        remainingTracks.clear();
        pathPoints.clear();
        progress.set(0); // 重置进度条
    }

    /**
     * 清空地图覆盖物
     */
    public final void clearMapOverlays() {

        // Stops the marker first so no move callback draws onto the cleared map, then removes
        // every overlay and asks the runtime for garbage collection.
        pausePlayback();
        aMap.clear();
        System.gc();
    }

    /**
     * 初始化map
     */
    public final void initMap() {

        // The map instance is fetched once and reused for every later draw.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        mMapView.setFocusable(true);
        mMapView.setFocusableInTouchMode(true);
        mMapView.requestFocus();
        mMapView.requestFocusFromTouch();

        // Centres on the app's last known location at zoom 16 until a track is loaded and the
        // camera is refitted to it.
        if (AppContext.lastLocation != null) {
            // 地图缩放到当前位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude()), 16));
        }

        // 设置mapUI
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Creates the car marker on the route, gives it the full point list and registers the info
     * window adapter and move listener used during playback.
     */
    public final void initSmoothMarker(List<LatLng> routePoints) {

        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(MapUtils.buildBounds(routePoints), 200));

        smoothMarker = new SmoothMoveMarker(aMap);
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_01));

        // 取轨迹点的第一个点 位置
        LatLng drivePoint = routePoints.get(0);
        // The nearest-point search uses the list's own first point, and the list is sliced from
        // the index the library reports as nearest to it.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(routePoints, drivePoint);
        routePoints.set(pair.first, drivePoint);
        List<LatLng> subList = routePoints.subList(pair.first, routePoints.size());

        smoothMarker.setPoints(subList);

        // The adapter reads each marker's attached sample, so the progress callback must have set
        // one before an info window opens.
        aMap.setInfoWindowAdapter(infoWindowAdapter);

        smoothMarker.setMoveListener(moveListener);
    }

    /**
     * Builds a custom info window showing mileage from the range start and, for engine-off
     * samples, how long the engine was off.
     */
    public AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoContents(Marker marker) {
            // Returning null here lets getInfoWindow supply the whole window.
            return null;
        }

        @Override
        public View getInfoWindow(Marker marker) {

            LinearLayout layout = (LinearLayout) LayoutInflater.from(ReplayActivity.this).inflate(R.layout.layout_offline_track_info, null);

            TextView tv_miles = layout.findViewById(R.id.tv_mile);
            TextView tv_offline = layout.findViewById(R.id.tv_offline);

            TrackReplayBean.DataBean track = (TrackReplayBean.DataBean) marker.getObject();
            if (track.offLine) {
                tv_offline.setVisibility(View.VISIBLE);
                // At 60 s and above the time is shown in whole minutes by integer division, so 150
                // s shows 2 minutes; below that it is shown in seconds.
                tv_offline.setText("熄火" + (track.offLineTime >= 60 ? ((track.offLineTime / 60) + "分钟") : (track.offLineTime + "秒钟")));

            } else {
                tv_offline.setVisibility(View.GONE);
            }
            // Mileage is measured from the first sample of the range, not as the vehicle's total
            // mileage.
            tv_miles.setText(String.format("%.2fkm", track.mile - startTrack.mile));
            return layout;
        }
    };

    /**
     * Receives marker move updates, where distance is the remaining distance to the end of the
     * marker's path.
     */
    public SmoothMoveMarker.MoveListener moveListener = new SmoothMoveMarker.MoveListener() {
        @Override
        public void move(double distance) {

            // The work runs on the UI thread because it changes views and the progress field.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    currentIndex = smoothMarker.getIndex();

                    // Advances progress by one sample for each marker index passed since the last
                    // callback; from prevIndex -1 to index 2 that is 3 steps. It stops adding once
                    // remainingTracks is empty.
                    for (int j = 0; j < currentIndex - prevIndex; j++) {
                        if (remainingTracks != null && remainingTracks.size() > 0) {
                            remainingTracks.remove(0);
                            if (progress != null) {
                                progress.set(progress.get() + 1);
                            }
                        }
                    }

                    pathPoints.clear();

                    // The trail is rebuilt from samples 0 to progress minus 1, so its length
                    // always matches the position.
                    for (int i = 0; i < progress.get(); i++) {

                        TrackReplayBean.DataBean track = tracks.get(i);
                        pathPoints.add(track.getLatLng(ReplayActivity.this));
                    }

                    prevIndex = currentIndex;
                    drawTrail(pathPoints);

                    // Less than one unit of distance left is treated as reaching the end.
                    if (distance < 1) {
                        showFullPath();
                    }
                }
            });
        }
    };

    /**
     * Ends playback with the full route drawn as trail and progress at the last index.
     */
    public final void showFullPath() {
        pausePlayback();

        progress.set(maxIndex); // 让进度满
        pathPoints.clear();

        // Uses <= so that the final sample is part of the trail.
        for (int i = 0; i <= progress.get(); i++) {

            TrackReplayBean.DataBean track = tracks.get(i);

            pathPoints.add(track.getLatLng(ReplayActivity.this));
        }

        drawTrail(pathPoints);

        // 清空轨迹
        if (remainingTracks.size() > 0) {
            // Emptying remainingTracks makes the next resumePlayback restart from the beginning.
            remainingTracks.clear();
        }
    }

    @Override
    public void showNoTrackData() {

        // Resets the position and tells the user that the range has no data.
        clearPlayback();
        ToastUtils.showShort(R.string.no_track_data);
    }

    /**
     * 停止播放
     */
    public final void pausePlayback() {

        // Does nothing before a track has been shown, because no marker exists yet.
        if (smoothMarker != null) {

            smoothMarker.stopMove();

            // Setting playing to false fires its callback, which calls back here once; the field
            // then no longer changes.
            playing.set(false);

            // The icon swap is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (ivPlay != null) {
                        ivPlay.setImageResource(R.mipmap.icon_play);
                    }
                }
            });
        }
    }

    /**
     * 开始播放
     */
    public final void resumePlayback() {

        // Builds the marker's path from the current position to the end and sets its duration by
        // the speed. The marker only starts moving when playing is true; otherwise it is just
        // re-primed, as after a seek or a speed change while paused.
        if (tracks == null || tracks.size() == 0) {

            ToastUtils.showShort(R.string.no_track_data);
            return;
        }

        // An empty remaining list means playback finished or never started, so it restarts from
        // the first sample.
        if (remainingTracks == null || remainingTracks.size() == 0) {
            progress.set(0); // 回到初始位置
        }

        // remainingTracks is rebuilt from progress each time, so earlier contents never leak into
        // the new run.
        remainingTracks.clear();
        if (progress.get() == 0) {
            pathPoints.clear();
        }

        for (int i = progress.get(); i < tracks.size(); i++) {
            remainingTracks.add(tracks.get(i));
        }

        List<LatLng> mRemainingPoints = new ArrayList<>();

        for (TrackReplayBean.DataBean track : remainingTracks) {
            mRemainingPoints.add(track.getLatLng(ReplayActivity.this));
        }

        // progress never exceeds maxIndex, so at least one point remains here.
        LatLng drivePoint = mRemainingPoints.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(mRemainingPoints, drivePoint);
        mRemainingPoints.set(pair.first, drivePoint);
        List<LatLng> subList = mRemainingPoints.subList(pair.first, mRemainingPoints.size());

        // The duration below is (maxIndex − progress) / speed in whole seconds by integer
        // division: maxIndex 120, progress 20 and speed 4 give 25; 5 samples left at speed 8 give
        // 0.
        smoothMarker.setPoints(subList);
        // The marker's index restarts at 0 on the new points, so the last reported index restarts too.
        prevIndex = -1;

        // 按倍数设置剩余轨迹的播放时长
        smoothMarker.setTotalDuration((maxIndex - progress.get()) / speed);

        // The play button shows pause only when motion actually starts.
        if (playing.get()) {

            ivPlay.setImageResource(R.mipmap.icon_pause);
            smoothMarker.startSmoothMove();
        }
    }

    /**
     * 标记熄火位置
     */
    public final void markOfflineTracks() {

        // Computes an engine-off duration for each engine-off sample and places a stop marker at
        // each one.
        offLineTracks.clear();

        int size = tracks.size();

        for (int i = 0; i < size; i++) {

            TrackReplayBean.DataBean track = tracks.get(i);

            // Samples with the engine on are skipped by the continue below.
            long offLineTime = 0;

            // 熄火状态
            if (track.offLine && i < tracks.size() - 1) {

                // The engine-off time is the gap to the next sample in seconds; 10:00:00 followed
                // by 10:12:30 gives 750.
                TrackReplayBean.DataBean nextTrack = tracks.get(i + 1);

                // 熄火时长
                offLineTime = (nextTrack.collectTime - track.collectTime) / 1000L;

            } else if (track.offLine && i == tracks.size() - 1) {
                // 最后一条轨迹如果是熄火，按1分钟计算
                offLineTime = 60;
            } else {
                continue;
            }

            // The duration is stored on the sample itself, where the info window adapter and the
            // stop click handler read it.
            track.offLineTime = offLineTime;
            offLineTracks.add(track);
        }

        // Stop markers are added from the last stop back to the first.
        for (int i = offLineTracks.size() - 1; i >= 0; i--) {

            TrackReplayBean.DataBean track = offLineTracks.get(i);
            MapUtils.addMarkerNoRotate(aMap, track.getLatLng(ReplayActivity.this), R.mipmap.icon_out_found, true);
        }
    }

    /**
     * 展示轨迹信息
     */
    public final void showTrackInfo(TrackReplayBean.DataBean track, long time) {

        // Fills the bottom panel with the stop duration and its address.
        ll_tips.setVisibility(View.VISIBLE);
        // diff is the stop length in milliseconds, split into hour and minute strings by
        // TimeUtils.
        long diff = time - track.collectTime;
        String hourStr = TimeUtils.setHour(diff);
        String minuteStr = TimeUtils.setMinutes(diff);

        tv_hour.setText(hourStr);
        tv_minute.setText(minuteStr);

        LatLng latLng = track.getLatLng(context);
        // Both address lookups take longitude before latitude.
        String address = GeoUtils.getAddressFromLocation(context, latLng.longitude, latLng.latitude);

        String detailedAddress = GeoUtils.getDetailedAddress(context, latLng.longitude, latLng.latitude);

        tv_city.setText(address);
        tv_district.setText(detailedAddress);
    }

    @OnClick({R.id.ll_time, R.id.tv_custom, R.id.tv1, R.id.tv2, R.id.tv3, R.id.iv_play, R.id.tv_multiple, R.id.iv_back})
    public void onClick(View view) {

        // Dispatches the range, speed, play and back buttons.
        switch (view.getId()) {

            case R.id.ll_time:
            case R.id.tv_custom:

                // Playback is paused while a new range is picked.
                pausePlayback();

                DatePickerDialog.create(this)
                        .setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(long startDate, long endDate) {

                                // A custom range is stored as picked, the label row replaces the
                                // "custom" text, and flag 0 reloads it without overwriting the
                                // times.
                                beginTime.set(startDate);
                                endTime.set(endDate);

                                tvCustom.setVisibility(View.GONE);
                                llTime.setVisibility(View.VISIBLE);

                                selectTimeRange(0);
                            }
                        });

                break;

            case R.id.tv1: // 当天
                selectTimeRange(1);
                break;
            case R.id.tv2: // 昨天
                selectTimeRange(2);
                break;
            case R.id.tv3: // 前天
                selectTimeRange(3);
                break;

            case R.id.tv_multiple:

                // Doubles the multiplier up to 8 and then wraps back to 1, restyling the button
                // for the normal or the boosted state.
                if (speed == 8) {

                    speed = 1;

                    tv_multiple.setText("倍数");
                    tv_multiple.setTextColor(Color.parseColor("#503F61"));
                    tv_multiple.setBackground(getResources().getDrawable(R.drawable.shpe_white_border_0c0303_18_r));

                } else {
                    int j = speed * 2;
                    speed = j;

                    tv_multiple.setText(speed + "X");
                    tv_multiple.setTextColor(getResources().getColor(R.color.icon_border_0c0303));
                    tv_multiple.setBackground(getResources().getDrawable(R.drawable.shpe_gray_border_ff6813_18_r));
                }

                // Re-primes the marker so that the new speed sets the remaining duration; it keeps
                // moving if it was playing.
                resumePlayback();

                break;

            case R.id.iv_play:

                // Flips the play state; the playing callback starts or pauses the marker.
                playing.set(!playing.get());

                break;

            case R.id.iv_back:

                finish();

                break;

            default:
                break;
        }
    }

    public final void selectTimeRange(int flag) {

        // Clears the map and stops playback before a new range is loaded, so old overlays and
        // marker callbacks don't mix with the new data.
        clearMapOverlays();

        tvStartTime.setTextColor(getResources().getColor(R.color.text_font));
        tvEndTime.setTextColor(getResources().getColor(R.color.text_font));

        tv1.setTextColor(getResources().getColor(R.color.text_font));
        tv2.setTextColor(getResources().getColor(R.color.text_font));
        tv3.setTextColor(getResources().getColor(R.color.text_font));

        // Highlights the chosen option in white after resetting all five labels to the default
        // colour.
        switch (flag) {
            case 0: // 自定义

                tvStartTime.setTextColor(getResources().getColor(R.color.white));
                tvEndTime.setTextColor(getResources().getColor(R.color.white));

                break;

            case 1: // 当天

                tv1.setTextColor(getResources().getColor(R.color.white));

                break;

            case 2: // 昨天

                tv2.setTextColor(getResources().getColor(R.color.white));

                break;

            case 3: // 前天

                tv3.setTextColor(getResources().getColor(R.color.white));

                break;
        }

        // Flag 0 keeps the times set by the date picker; 1 to 3 compute a whole day.
        if (flag != 0) {
            setDayRange(flag);
        }

        // The range is sent in requestFormat; the presenter answers through showTrackReplay or
        // showNoTrackData.
        presenter.loadTrackReplay(carId, requestFormat.format(new Date(beginTime.get())), requestFormat.format(new Date(endTime.get())));
    }

    /**
     * 当前天开始时间和结束时间
     */
    public final void setDayRange(int flag) {

        // Begins at 00:00:00 and ends at 23:59:59 of the same local day, shifted back by flag
        // minus 1 days.
        Calendar cd = Calendar.getInstance();
        cd.set(Calendar.HOUR_OF_DAY, 0);
        cd.set(Calendar.MINUTE, 0);
        cd.set(Calendar.SECOND, 0);

        // Flag 1 keeps today, 2 moves to yesterday, 3 to the day before yesterday.
        cd.add(Calendar.DAY_OF_YEAR, 1 - flag);
        beginTime.set(cd.getTimeInMillis());

        // A fresh calendar is used so the end time is not built on the already shifted start.
        cd = Calendar.getInstance();
        cd.set(Calendar.HOUR_OF_DAY, 23);
        cd.set(Calendar.MINUTE, 59);
        cd.set(Calendar.SECOND, 59);

        cd.add(Calendar.DAY_OF_YEAR, 1 - flag);
        endTime.set(cd.getTimeInMillis());
    }
}
