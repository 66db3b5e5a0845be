/*
 * Shows the details of one alarm: its description, time, vehicle location text and a map marker at
 * its position, plus a button that opens the feedback screen for that alarm. The alarm id arrives
 * as the "id" intent extra. initData prepares the map and asks the presenter to load the detail.
 * The presenter answers through showAlarmDetail, which fills the text views, adds the marker and
 * wires the feedback button. Each activity lifecycle callback is forwarded to the map view, and
 * aMap must be set by initMap before addMarker runs.
 */
package com.nd.truck.ui.pellerio.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.pellerio.model.AlarmDetailBean;

import app.pellerio.presenter.AlarmDetailPresenter;
import app.pellerio.view.AlarmDetailView;

public class AlarmDetailActivity extends BaseActivity<AlarmDetailPresenter> implements AlarmDetailView {

    @BindView(R.id.ivAlarmBack)
    public ImageView mIvAlarmBack;
    @BindView(R.id.mMapView)
    public MapView mMapView;
    @BindView(R.id.mTvDesc)
    public TextView mTvDesc; //报警描述
    @BindView(R.id.mTvTime)
    public TextView mTvTime; //报警时间
    @BindView(R.id.mTvAddress)
    public TextView mTvAddress; //车辆位置
    @BindView(R.id.mRlFeedback)
    public RelativeLayout mRlFeedback; //我要反馈

    /**
     * Alarm id read from the "id" extra. It is reused when opening the feedback screen, so the
     * feedback belongs to the same alarm.
     */
    public String alarmId;

    /**
     * Map controller taken from mMapView in initMap. addMarker and both camera moves use it
     * without a null check.
     */
    public AMap aMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards the saved state to the embedded map view. The later lifecycle methods forward
        // their own calls the same way.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public AlarmDetailPresenter createPresenter() {
        return new AlarmDetailPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        initMap();
        // A missing extra gives null, and that null is passed to the presenter unchanged.
        alarmId = getIntent().getStringExtra("id");
        presenter.loadAlarmDetail(alarmId);

    }

    public final void initMap() {
        // Fetches the controller only once, so repeated calls reuse the same one.
        if (null == aMap) {
            aMap = mMapView.getMap();
        }

        // Makes the map view focusable in both normal and touch mode, then requests focus in both
        // ways.
        mMapView.setFocusable(true);
        mMapView.setFocusableInTouchMode(true);

        mMapView.requestFocus();
        mMapView.requestFocusFromTouch();

        // Centers on the last known device location at zoom 16 when one exists. Otherwise the
        // camera stays where it is until addMarker moves it to the alarm.
        if (null != AppContext.lastLocation) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude()), 16f));
        }

        //隐藏缩放、定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvAlarmBack.setOnClickListener(v -> finish());
    }

    @Override
    public void showAlarmDetail(final AlarmDetailBean alarmDetail) {
        // Fills the three read-only fields straight from the loaded detail.
        mTvDesc.setText(alarmDetail.messageTypeDescription);
        mTvTime.setText(alarmDetail.dateTime);
        mTvAddress.setText(alarmDetail.address);
        addMarker(alarmDetail);
        // The feedback listener is attached only once a detail has arrived. It passes the alarm's
        // text fields along so the feedback screen can show them without loading them again.
        mRlFeedback.setOnClickListener(view -> {
            Intent intent = new Intent(AlarmDetailActivity.this, AlarmFeedbackActivity.class);
            intent.putExtra("id", alarmId);
            intent.putExtra("desc",alarmDetail.messageTypeDescription);
            intent.putExtra("time", alarmDetail.dateTime);
            intent.putExtra("address",alarmDetail.address);
            startActivity(intent);
        });
    }

    /**
     * Places a flat marker at the alarm's position, titled with the plate number. The marker
     * scales from 0 to 1 over 1000 ms, its info window opens, and the camera animates there at
     * zoom 16.
     */
    public final void addMarker(AlarmDetailBean alarmDetail) {
        //给地图添加上标注
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(alarmDetail.getLatLng()); //设置marker标注的地理位置
        markerOptions.title(alarmDetail.plateNum);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_ic_location_points));
        markerOptions.setFlat(true);
        Marker marker = aMap.addMarker(markerOptions);
        Animation animation = new ScaleAnimation(0, 1, 0, 1);
        animation.setDuration(1000);
        marker.setAnimation(animation);
        marker.startAnimation();

        //自定义信息窗口，显示车牌号
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(AlarmDetailActivity.this).inflate(R.layout.info_window, null);
                // Marks the plate text view as selected before filling it with the marker title.
                linearLayout.findViewById(R.id.plate_num).setSelected(true);
                ((TextView) linearLayout.findViewById(R.id.plate_num)).setText(marker.getTitle());
                return linearLayout;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // getInfoWindow already returns a complete view, so no separate contents view is
                // supplied.
                return null;
            }
        });


        // Runs after the adapter is installed, so the window opens with the custom layout.
        marker.showInfoWindow();
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(alarmDetail.getLatLng(), 16f));

    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();//重新绘制加载地图
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();//暂停地图的绘制
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);//保存地图当前的状态
    }

    @Override
    public void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //在activity执行onLowMemory时执行mMapView.onLowMemory()
        mMapView.onLowMemory();
    }
}
