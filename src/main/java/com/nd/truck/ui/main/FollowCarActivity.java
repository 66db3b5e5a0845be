/*
 * Shows one vehicle on a map and keeps its details current. initData reads the car id from the
 * launching intent and starts a timer that posts refreshCarInfo to the main-thread handler every
 * ten seconds. refreshCarInfo asks the presenter to load the car, and showCarInfo fills the info
 * panel, works out the overdue tip and redraws the single car marker. The last loaded
 * CarMapBeanInfo is kept in carInfo, which the report, fleet, call and replay actions read along
 * with the car id. Map lifecycle calls are forwarded to the map view, and onDestroy stops the
 * timer and any refresh already queued.
 */
package com.nd.truck.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.ButtonUtils;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.R2;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.api.CarMapBeanInfo;
import com.nd.truck.ui.drivestate.cardetail.CarDetailActivity;
import com.nd.truck.ui.drivestate.drivedynamic.MapCarDetailBean;
import com.nd.truck.ui.drivestate.replay.ReplayActivity;
import com.nd.truck.ui.fleet.create.FleetCreateActivity;
import com.nd.truck.ui.team.CarReportActivity;
import com.tencent.mm.opensdk.utils.Log;

import app.vehicle.map.ActionDialog;
import app.vehicle.map.CarMapPresenter;
import app.vehicle.map.CarMapView;
import app.util.ShareManager;
import app.statistics.UmengTracker;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class FollowCarActivity extends BaseActivity<CarMapPresenter> implements CarMapView {
    @BindView(R2.id.ed_map)
    public TextureMapView mMapView;
    public AMap aMap;
    @BindView(R2.id.line_car_info)
    public LinearLayout lineCarInfo;
    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    public Animation refreshAnimation;
    @BindView(R2.id.tv_follow)
    public TextView tvFollow;
    @BindView(R2.id.iv_refresh)
    public ImageView ivRefresh;
    @BindView(R2.id.iv_close)
    public ImageView ivClose;
    @BindView(R2.id.tv_car_num)
    public TextView tvCarNum;
    @BindView(R2.id.tv_car_online_status)
    public TextView tvCarOnlineStatus;
    @BindView(R2.id.tv_day_mile)
    public TextView tvDayMile;
    @BindView(R2.id.tv_speed)
    public TextView tvSpeed;
    @BindView(R2.id.tv_device_id)
    public TextView tvDeviceId;
    @BindView(R2.id.tv_sim)
    public TextView tvSim;
    @BindView(R2.id.tv_name_phone)
    public TextView tvNamePhone;
    @BindView(R2.id.tv_info_car_team)
    public TextView tvInfoCarTeam;
    @BindView(R2.id.tv_last_address)
    public TextView tvLastAddress;
    @BindView(R2.id.tv_last_time)
    public TextView tvLastTime;
    @BindView(R2.id.tv_compass_end_time)
    public TextView tvCompassEndTime;
    @BindView(R2.id.tv_safe_end_time)
    public TextView tvSafeEndTime;
    @BindView(R2.id.tv_year_safe_end_time)
    public TextView tvYearSafeEndTime;

    @BindView(R2.id.iv_red_tip)
    public ImageView ivRedTip;
    @BindView(R2.id.tv_red_tip_show)
    public TextView tvRedTipShow;
    @BindView(R2.id.iv_red_tip_renewflag)
    public ImageView ivRedTipRenewflag;
    @BindView(R2.id.iv_red_tip_annaulflag)
    public ImageView ivRedTipAnnualflag;
    /**
     * Latest car data from showCarInfo; it is null until the first non-null response, and while it
     * is null the report, fleet and call actions do nothing.
     */
    public CarMapBeanInfo carInfo;
    /**
     * Car id from the launching intent's "carId" extra; refreshCarInfo does nothing when
     * StringUtils.isNullStr rejects it.
     */
    public String carId;
    public ActionDialog moreDialog;
    /**
     * Read from the "role" preference in initView with true as the default; shareRoute puts type 0
     * in the link when it is true and 1 when it is false.
     */
    public boolean roleFlag = true;

    //定时器
    public Timer refreshTimer = new Timer();
    /**
     * Runs on the Timer's own background thread, so it only posts refreshRunnable to uiHandler and
     * leaves the view work to the handler's thread.
     */
    public TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            uiHandler.post(refreshRunnable);
        }
    };
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * activity; onDestroy removes pending refreshes and then sets it to null.
     */
    public Handler uiHandler = new Handler();
    public Runnable refreshRunnable = () -> refreshCarInfo();//刷新车辆位置

    /**
     * Starts the spinning refresh icon and asks the presenter for fresh data; showCarInfo clears
     * the spin whenever it is called.
     */
    public final void refreshCarInfo() {
        if (!StringUtils.isNullStr(carId)) {
            ivRefresh.startAnimation(refreshAnimation);
            presenter.loadCarInfo(carId);
        }
    }

    /**
     * True until the first marker is drawn; showCarMarker uses it to zoom to level 16 once and
     * afterwards keep whatever zoom the map already has.
     */
    public boolean firstLocation = true;

    /**
     * 初始化地图
     */
    public final void initMap() {
        // The map object is fetched once and reused, so mMapView must already be bound when
        // initView runs.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mMapView.setFocusable(true);
        mMapView.setFocusableInTouchMode(true);
        mMapView.requestFocus();
        mMapView.requestFocusFromTouch();
        // Turns off the map's built-in my-location and zoom buttons.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //默认显示全国
        aMap.moveCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(36.033330, 103.733330), 4));
    }

    @Override
    public void showCarInfo(CarMapBeanInfo j) {
        // The spin stops on every call, even when j is null, so the icon does not keep turning
        // after a reply.
        ivRefresh.clearAnimation();
        if (j == null) {
            return;
        }
        this.carInfo = j;
        tvCarNum.setText(j.getCarNum());
        // Selected and enabled both follow the online flag, so any state-based styling of the
        // status view sees the same value.
        tvCarOnlineStatus.setSelected(j.isOnline());
        tvCarOnlineStatus.setEnabled(j.isOnline());
        tvCarOnlineStatus.setText(j.isOnline() ? "在线" : "离线");
        tvDayMile.setText(j.getTodayMile());
        tvSpeed.setText(j.getSpeed());
        tvDeviceId.setText(j.getDeviceId());
        tvSim.setText(j.getSim());
        // Name and phone are joined with no separator between them.
        tvNamePhone.setText(j.getDriverName() + j.getDriverPhone());
        tvInfoCarTeam.setText(j.getCarTeam());
        tvLastAddress.setText(j.getLastAddress());
        tvLastTime.setText(j.getLastTime());
        tvCompassEndTime.setText(j.getEndTimeCompass());
        tvSafeEndTime.setText(j.getEndTimeSafe());
        tvYearSafeEndTime.setText(j.getEndTimeYearSafe());
        ivRedTipRenewflag.setVisibility(j.isRenewFlag() ? View.VISIBLE : View.GONE);
        ivRedTipAnnualflag.setVisibility(j.isAnnualFlag() ? View.VISIBLE : View.GONE);
        //红色提示
        String distanceDays = j.getDistanceDays();
        boolean hasDays = !StringUtils.isNullStr(distanceDays);
        boolean isVisible = false;
        String content = "";
        // distanceDays must parse as a decimal; the BigDecimal constructor throws
        // NumberFormatException for anything else. A negative value means overdue: "-3" gives
        // isVisible true and the text 超期3天, while "5" or "0" leaves isVisible false.
        if (hasDays) {
            BigDecimal b = new BigDecimal(distanceDays);
            isVisible = b.compareTo(BigDecimal.ZERO) < 0;
            if (isVisible) {
                content = "超期" + b.abs() + "天";
            }
        }

        // When a day count exists exactly one tip shows: the icon for zero or positive days, the
        // overdue text for negative days. With no day count both are hidden.
        ivRedTip.setVisibility(hasDays && !isVisible ? View.VISIBLE : View.GONE);
        tvRedTipShow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tvRedTipShow.setText(content);
        // Runs on every non-null response, which also recentres the camera on the car.
        showCarMarker(j);
    }

    @Override
    public void showCarDetail(MapCarDetailBean detail, String tag) {
        Intent intent = null;
        if (tag.equals("more")) {
            intent = new Intent(this, CarDetailActivity.class);
            intent.putExtra("carId", carId);
            intent.putExtra("plateNum", detail.getPlateNum());
            intent.putExtra("driverNote", detail.driverNote);
            intent.putExtra("start", detail.startAddress);
            intent.putExtra("last", detail.lastAddress);
        } else {
            intent = new Intent(this, ReplayActivity.class);
            intent.putExtra("carId", carId);
            intent.putExtra("driverNote", detail.driverNote);
            intent.putExtra("plateNum", detail.getPlateNum());
            if (carInfo != null) {
                intent.putExtra("driverName", carInfo.getDriverName());
            }
        }
        startActivity(intent);
    }

    @Override
    public CarMapPresenter createPresenter() {
        return new CarMapPresenter(this);
    }

    //绘制车辆图标点，旋转方向
    public final void showCarMarker(CarMapBeanInfo carMa) {
        // Clears the map's overlays before adding the new marker, so each refresh leaves one car
        // marker instead of stacking them.
        aMap.clear(true);
        double latitude = carMa.getLatitude();//定位坐标在中央
        double longitude = carMa.getLongitude();
        LatLng latLng = new LatLng(latitude, longitude);

        // The first fix zooms to level 16. Later fixes keep the current zoom and only move the
        // centre, so a zoom the user sets survives the ten-second refresh.
        if (firstLocation) {
            firstLocation = false;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        } else {
            float zoom = aMap.getCameraPosition().zoom;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
        //创建Marker
        MarkerOptions markerOptions1 = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                // 设置 Marker 覆盖物的锚点比例
                .icon(BitmapDescriptorFactory.fromView(createMarkerView(carMa)))
                // 设置 Marker 覆盖物的图片。
                .position(latLng);
        // 设置 Marker 覆盖物的位置坐标

        Marker marker = aMap.addMarker(markerOptions1);
        // Attaches the car data to the marker so code holding the marker can read the car back
        // from it.
        marker.setObject(carMa);
    }

    /**
     * Builds the marker's view from layout_item_car with the plate text, the online state as the
     * plate view's selected flag and a direction arrow; BitmapDescriptorFactory.fromView then
     * turns it into the marker image.
     */
    public final View createMarkerView(CarMapBeanInfo carMa) {
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_item_car, null);
        //车状态
        inflate.findViewById(R.id.tv_car_number).setSelected(carMa.isOnline());

        //车牌号
        TextView tvCarNumber = inflate.findViewById(R.id.tv_car_number);
        tvCarNumber.setText(carMa.getCarNum());

        //车的方向
        float bear = aMap.getCameraPosition().bearing;
        Log.e(TAG, "bear:" + bear);
        float direction = carMa.getDirection();
        // The arrow is turned by the car's heading minus the map's bearing so it stays true on a
        // rotated map: heading 90 at bearing 30 gives a rotation of 60. The bearing is read when
        // the marker is built, so the arrow only changes on the next refresh.
        float result = direction - bear;
        ImageView ivDirection = inflate.findViewById(R.id.iv_direction);
        ivDirection.setRotation(result);
        return inflate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_map;
    }

    @Override
    public void initData() {
        super.initData();
        // carId is read before the timer starts so the first run already has it; a delay of 0 and
        // a period of 10000 ms post one refresh at once and then one every ten seconds.
        carId = getIntent().getStringExtra("carId");
        //开启定时器，每10秒刷新车辆信息
        refreshTimer.schedule(refreshTask, 0, 10000);
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(v -> finish());
        ivRefresh.setOnClickListener(v -> refreshCarInfo());
        lineCarInfo.setOnClickListener(v -> Log.e(TAG, ""));
    }

    @Override
    public void initView() {
        super.initView();
        // The cast expects the stored "role" value to be a Boolean; true is used when nothing is
        // stored.
        roleFlag = (boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true);
        moreDialog = new ActionDialog(this);
        // The dialog's three actions are handled by shareListener.
        moreDialog.setListener(shareListener);
        initMap();
        // Shows the info panel and hides the close and follow controls.
        lineCarInfo.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
        tvFollow.setVisibility(View.GONE);
        // refreshCarInfo starts this animation on ivRefresh and showCarInfo clears it.
        refreshAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_loading_round_rotate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs the activity's lifecycle mirrored, so create, pause, resume and
        // destroy are each forwarded to it.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further posts, and removing the callbacks drops any refresh
        // already queued on the handler.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacks(refreshRunnable);
            uiHandler = null;
        }
    }

    /**
     * The first action shares with share type 2 and the third with type 1, while the second only
     * closes the dialog; each action dismisses it.
     */
    public ActionDialog.ActionListener shareListener = new ActionDialog.ActionListener() {
        @Override
        public void onFirstAction() {
            shareRoute(2);
            moreDialog.dismiss();
        }

        @Override
        public void onSecondAction() {
            moreDialog.dismiss();
        }

        @Override
        public void onThirdAction() {
            shareRoute(1);
            moreDialog.dismiss();
        }
    };

    //分享路线
    public final void shareRoute(int sType) {
        // sType is passed to ShareManager unchanged and does not affect the link; only roleFlag
        // and carId go into the URL.
        int type = 0;
        if (!roleFlag) {
            type = 1;
        }
        String url = "https://app.example/h5/#/shareAddress?carId=" + carId + "&type=" + type;
        ShareManager.ShareInfo shareInfo = new ShareManager.ShareInfo(url, "卡友向您分享路况",
                "", null, R.mipmap.yichufa_boluo_pressed);
        ShareManager.getInstance().share(sType, shareInfo);
    }

    @OnClick({R2.id.iv_report, R2.id.iv_more, R2.id.btn_fleet, R2.id.iv_call, R2.id.tv_track_trip})
    public void onClick(View v) {
        // A click on a view id that ButtonUtils counts as a fast repeat is ignored.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        Intent intent = null;
        // Cases that build an intent break to the shared startActivity at the end; cases that
        // finish their own work, or have no loaded data, return.
        switch (v.getId()) {
            case R.id.iv_report://上报
                UmengTracker.getInstance().trackReport("追踪查看页面");
                // Report and fleet need carInfo and return without any message before the first
                // load.
                if (carInfo != null) {
                    intent = new Intent(this, CarReportActivity.class);
                    intent.putExtra("carId", carId);
                    intent.putExtra("carPlate", carInfo.getCarNum());
                    break;
                }
                return;
            case R.id.iv_more://更多
                UmengTracker.getInstance().clickSeeMoreButton("追踪查看页面");
                moreDialog.show();
                return;
            case R.id.btn_fleet://建组队
                UmengTracker.getInstance().trackFleetCreate("追踪查看页面");
                if (carInfo != null) {
                    intent = new Intent(this, FleetCreateActivity.class);
                    intent.putExtra("endAddress", carInfo.getLastAddress());
                    intent.putExtra("endLat", carInfo.getLatitude());
                    intent.putExtra("endLon", carInfo.getLongitude());
                    break;
                }
                return;
            case R.id.iv_call://拨打电话
                UmengTracker.getInstance().clickCallButton("追踪查看页面");
                // The dial intent starts inside the try, so a device that cannot handle it, for
                // example with ActivityNotFoundException, gets the no-call toast instead of a
                // crash. With carInfo still null nothing happens.
                try {
                    if (carInfo != null) {
                        if (!TextUtils.isEmpty(carInfo.getDriverPhone())) {
                            intent = new Intent();
                            intent.setAction("android.intent.action.DIAL");
                            intent.setData(Uri.parse("tel:" + carInfo.getDriverPhone()));
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("联系方式未录入指南针系统");
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("设备不支持通话");
                }
                return;
            case R.id.tv_track_trip://轨迹回放
                UmengTracker.getInstance().clickTrackPlaybackButton("追踪查看页面");
                // showCarDetail opens the replay screen for this tag because it is not "more".
                presenter.loadCarDetail(carId, "track");
                return;
            default:
                return;
        }

        startActivity(intent);
    }
}
