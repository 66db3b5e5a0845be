/*
 * Shows a team's planned routes on an AMap map so the user can preview the team and then join it.
 * initView reads the team id and share flags from the intent, sets up the map, applies the
 * location style on a background thread and asks the presenter for the roads. The presenter
 * answers in showTeamRoads, which draws every member route, the main route with start and end
 * markers, no-go polygons and share markers. The join button builds an enter request from
 * AppContext.lastLocation. A success arrives in showTeamDetails, which stops any running
 * RoomService and opens the details page. The map's location layer calls activate, which starts a
 * one-shot location client whose fix comes back through onLocationChanged.
 */
package com.nd.truck.ui.fleet.enter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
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
import com.bumptech.glide.Glide;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.commonlibrary.utils.Utils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.CreatTeamRequest;
import com.nd.truck.data.network.bean.EnterTeamRequest;
import com.nd.truck.data.network.bean.ShareItem;
import com.nd.truck.data.network.bean.ShareMeun;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamRoadsResponse;
import com.nd.truck.data.network.bean.TeamUpdateResponse;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.fleet.detalis.FleetDetalisActivity;

import app.team.enter.TeamEnterPresenter;
import app.team.enter.TeamEnterView;
import app.room.manager.RoomManager;
import app.activity.ActivityStackManager;
import app.statistics.UmengTracker;
import app.dialog.CodeVerifyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own presenter view, its map's location source, its camera listener and its location
 * listener.
 */
public class FleetEnterActivity extends BaseActivity<TeamEnterPresenter> implements TeamEnterView,
        LocationSource, AMap.OnCameraChangeListener, AMapLocationListener {
    /**
     * 车队id
     */
    public long teamId;

    /**
     * Read from the intent. isForbiddenArea sets whether no-go polygons are visible.
     * isCarFriendShare sets whether non-official markers are drawn and whether markers with data
     * source 2 stay visible.
     */
    public ShareMeun shareMenu;

    @BindView(R.id.mapView)
    public TextureMapView mapView;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Taken from mapView on the first initView call and then shared by every drawing method.
     */
    public AMap aMap;
    /**
     * Built once in initView, then reset and given new text and buttons each time join is tapped
     * while already in a room.
     */
    public CodeVerifyDialog joinDialog;
    /**
     * Kept as a field so the dialog's own button listener can reach the dialog to dismiss it.
     */
    public CodeVerifyDialog roadsDialog = null;


    @Override
    public TeamEnterPresenter createPresenter() {
        return new TeamEnterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fleet_enter;
    }

    @Override
    public void initView() {
        super.initView();
        // getLong returns 0 when the key is absent. getExtras() must not be null here or this line
        // throws.
        teamId = getIntent().getExtras().getLong("teamId");
        shareMenu = (ShareMeun) getIntent().getExtras().getSerializable("shareMuen");
        // Goes straight through mapView because aMap is still null at this point.
        mapView.getMap().getUiSettings().setTiltGesturesEnabled(false);//禁止倾斜
        joinDialog = new CodeVerifyDialog(this).build();

        // The null check makes the map setup and the location style run only once per activity
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setRotateGesturesEnabled(false);//禁止旋转
            aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏定位按钮
            aMap.getUiSettings().setScaleControlsEnabled(false);//隐藏比例尺
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Starting zoom level; onLocationChanged applies the same level again after each good
            // fix.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.setOnCameraChangeListener(this);

            // initLocationStyle waits on Glide's future with get(), so it runs on its own thread
            // and not on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initLocationStyle();
                }
            }).start();
        }
        // The roads come back asynchronously through showTeamRoads.
        presenter.loadRoads(teamId);
    }

    /**
     * Registering this activity as the location source makes the map call activate once the
     * location layer is enabled below. The 120x120 icon is loaded synchronously. If loading fails,
     * the catch blocks only log and the bitmap stays null.
     */
    private void initLocationStyle() {
        aMap.setLocationSource(this);// 设置定位监听
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        Bitmap hvcLocationBitmap = null;
        try {
            hvcLocationBitmap = Glide.with(this).asBitmap().load(R.mipmap.location_marker).submit(120, 120).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(hvcLocationBitmap));
        // An alpha of 0 here and in the fill color makes the accuracy circle fully invisible, so
        // only the icon shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(4);
        aMap.showBuildings(false);//关闭3D
        // Enabling the layer after setLocationSource is what makes the map call activate.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
    }

    @Override
    public void showSessionExpired() {
        // Clears the stored page URL before the screen closes.
        AppContext.lastPageUrl = "";
        finish();
    }

    @Override
    public void saveInstance(Bundle savedInstanceState) {
        super.saveInstance(savedInstanceState);
        // The map view has to receive onCreate with the saved state before it can draw; this hook
        // passes that state along.
        mapView.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.tv_join, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_join:
                // A non-zero roomId means the user is already in a room, so they must confirm
                // before the join request is sent.
                if (RoomManager.getInstance().roomId != 0) {
                    //已经在车队中，先退出去
                    joinDialog.reset().setMessage("").setTitle("您正在参与其他车队，成功加入新车队之后会退出当前车队，确定要继续吗？");
                    joinDialog.setLeftButton("取消", null);
                    joinDialog.setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The location is read when the button is clicked, not when the dialog
                            // was built.
                            if (AppContext.lastLocation != null) {
                                //加入车队
                                EnterTeamRequest enterTeamRequest = new EnterTeamRequest(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude(), teamId);
                                presenter.enterTeam(enterTeamRequest);
                            } else {
                                ToastUtils.showShort("定位未开启");
                            }

                        }
                    });
                    joinDialog.show();
                } else {
                    // Not in any room, so the request goes out at once with the same location
                    // check.
                    if (AppContext.lastLocation != null) {
                        //加入车队
                        EnterTeamRequest enterTeamRequest = new EnterTeamRequest(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude(), teamId);
                        presenter.enterTeam(enterTeamRequest);
                    } else {
                        ToastUtils.showShort("定位未开启");
                    }

                }

                break;
        }


    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * 绘制起点和终点标记
     */
    public void drawStartEndMarkers(final LatLng startLatLng, final LatLng endLatLng) {
        // One thread loads both icons in turn, a 120px steering wheel for the start and a 90px
        // flag for the end. Each icon is added as a flat marker. drawRoute calls this only for the
        // main route.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //绘制起点
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(startLatLng);
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(FleetEnterActivity.this).asBitmap().load(R.mipmap.steering_wheel).submit(120, 120).get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                markerOption.setFlat(true);//设置marker平贴地图效果 可选
                aMap.addMarker(markerOption);
                //绘制终点
                markerOption = new MarkerOptions();
                markerOption.position(endLatLng);
                bitmap = null;
                try {
                    bitmap = Glide.with(FleetEnterActivity.this).asBitmap().load(R.mipmap.flag).submit(90, 90).get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                markerOption.setFlat(true);//设置marker平贴地图效果 可选
                aMap.addMarker(markerOption);
            }
        }).start();

    }

    /**
     * 绘制禁行区域
     */
    public void drawForbiddenArea(ShareItem shareItem) {
        // The area string is a comma list in which even indices are longitudes and odd indices are
        // latitudes. For example, "116.4,39.9,116.5,39.95" becomes the vertices (39.9,116.4) and
        // (39.95,116.5).
        if (!TextUtils.isEmpty(shareItem.getAreaNavigateMap())) {
            List<LatLng> latLngs = new ArrayList<>();
            String cleanPath = shareItem.getAreaNavigateMap();
            String[] points = cleanPath.split(",");
            List<String> lng_list = new ArrayList<>();
            List<String> lat_list = new ArrayList<>();
            for (int i = 0; i < points.length; i++) {
                if (i % 2 != 0) {
                    lat_list.add(points[i]);//维度
                } else {
                    lng_list.add(points[i]);
                }
            }
            // The loop runs over the latitude count, so with an odd number of values the last
            // longitude has no partner and is dropped.
            for (int i = 0; i < lat_list.size(); i++) {
                latLngs.add(new LatLng(Double.parseDouble(lat_list.get(i)), Double.parseDouble(lng_list.get(i))));
            }
            PolygonOptions polygonOptions = new PolygonOptions();

            // The fill #66FE5266 has an alpha of 0x66 (102 of 255, about 40 percent), and the
            // stroke width is 0. The polygon gets zIndex 30, which keeps it under the routes at 80
            // and 100. Its visibility follows shareMenu.isForbiddenArea().
            polygonOptions
                    // add函数增加多边形顶点，可同时增加多个点，也可像下面这样多次增加
                    .addAll(latLngs)
                    // 设置多边形边框宽度
                    .strokeWidth(0f)
                    // 设置多边形闭合类型和结合处样式
                    .lineJoinType(AMapPara.LineJoinType.LineJoinRound)
                    // 设置多边形的填充色
                    .fillColor(Color.parseColor("#66FE5266"));
            // 在amap上添加多边形
            Polygon polygon = aMap.addPolygon(polygonOptions);
            // 可设置多边形的zIndex
            polygon.setZIndex(30);
            // 可设置多边形是否可见
            polygon.setVisible(shareMenu.isForbiddenArea());
        }
    }

    @Override
    public void showTeamDetails(TeamDetalisResponse.TeamDetalis teamDetalis) {
        // Stores the details in the RoomManager singleton so the details page can read them.
        RoomManager.getInstance().teamDetails = teamDetalis;
        //服务若在运行，先重置并停止
        if (Utils.isRunService(AppContext.getContext(), RoomService.class.getName())) {
            RoomManager.getInstance().reset();
            appContext.stopService(new Intent(this, RoomService.class));
        }
        // A quit event is tracked only when the user was in a room and the server reports a
        // previous team exit.
        if (RoomManager.getInstance().roomId != 0 && null != teamDetalis && null != teamDetalis.getLastTeamOut()) {
            //上报退出车队事件
            UmengTracker.getInstance().trackQuitTeam(String.valueOf(teamDetalis.getTeamId()),
                    teamDetalis.getLastTeamOut().isDisband(), teamDetalis.getLastTeamOut().getEnterTeamTime());
        }
        appContext.openPage(this, FleetDetalisActivity.class);
        // Finishing here takes this preview out of the back stack.
        finish();
    }

    @Override
    public void showTeamRoads(TeamRoadsResponse.TeamRoads teamRoads) {
        AppContext.lastPageUrl = "";
        // The title reads like "startCity - endCity".
        tv_title.setText(teamRoads.getStartCity() + " - " + teamRoads.getEndCity());
        String mainRoadMap = teamRoads.getMyRoad().getNavigateMap();
        //绘制出行路径
        for (CreatTeamRequest myRoad : teamRoads.getUserRoads()) {
            drawRoute(myRoad.getNavigateMap(), false);
        }
        drawRoute(mainRoadMap, true);
        //绘制标签
        drawShareMarkers(teamRoads.getShareMarker());

        // For a leader road, a notice dialog is shown on whichever activity is currently on top of
        // the stack.
        if (teamRoads.isTeamLeaderRoad()) {
            CodeVerifyDialog dialog = new CodeVerifyDialog(ActivityStackManager.getInstance().getTopActivity());
            dialog.build().reset().setMessage("系统自动跟您生成本次出行路线，以便快速加入同行车队");
            dialog.setRightButton("好的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the roadsDialog field, which is assigned below before show() is called.
                    roadsDialog.dismiss();
                }
            });
            roadsDialog = dialog;
            roadsDialog.show();
        }

    }

    /**
     * 绘制标记
     */
    public void drawShareMarkers(TeamUpdateResponse.ShareMarker shareMarker) {
        //绘制禁行区域
        for (ShareItem shareItem : shareMarker.getAreaItemList()) {
            // drawForbiddenArea repeats this empty check itself.
            if (!TextUtils.isEmpty(shareItem.getAreaNavigateMap())) {
                drawForbiddenArea(shareItem);
            }

        }
        //绘制分享标记
        for (TeamUpdateResponse.ShareList shareLists : shareMarker.getShareLists()) {
            //绘制官方标记
            for (ShareItem item : shareLists.getOfficial()) {
                // Official markers are drawn regardless of the share flags.
                drawShareMarker(item);
            }
            //车友标记
            if (shareMenu.isCarFriendShare()) {
                for (ShareItem item : shareLists.getNotOfficial()) {
                    drawShareMarker(item);
                }
            }


        }
    }

    /**
     * 绘制分享标记
     */
    public void drawShareMarker(ShareItem shareItem) {
        // The position is set on the calling thread. The options object is final so the worker
        // thread can add the icon and the marker.
        final MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(shareItem.getLatitude(), shareItem.getLongitude()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // The icon URL comes from UrlUtils and is loaded at 120x120. A failed load
                    // leaves the bitmap null.
                    bitmap = Glide.with(FleetEnterActivity.this).asBitmap().load(UrlUtils.getLoadUrl(shareItem.getIconPath())).submit(120, 120).get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                markerOption.setFlat(true);//设置marker平贴地图效果 可选
                Marker marker = aMap.addMarker(markerOption);
                // Non-official markers are already skipped when friend sharing is off, so this
                // check only hides official items whose data source is 2.
                if (!shareMenu.isCarFriendShare() && shareItem.getDataSource() == 2) {
                    //未开启车友分享时隐藏来源为2的标记
                    marker.setVisible(false);
                }

            }
        }).start();

    }

    /**
     * 绘制路线
     */
    public void drawRoute(String navigateMap, boolean isMainRoute) {
        // A null or empty map string draws nothing.
        if (TextUtils.isEmpty(navigateMap)) return;
        List<LatLng> latLngs = new ArrayList<>();
        try {
            // Expects a JSON object with routeTime and coordinates. Coordinates put latitude
            // first, the reverse of the no-go areas: "39.9,116.4,39.95,116.5" gives the points
            // (39.9,116.4) and (39.95,116.5).
            JSONObject routeMapObject = new JSONObject(navigateMap);
            // 缺少routeTime时抛出JSONException
            routeMapObject.getString("routeTime");
            String[] points = routeMapObject.getString("coordinates").split(",");
            List<String> lng_list = new ArrayList<>();
            List<String> lat_list = new ArrayList<>();
            // Every point goes into the bounds so the camera can fit the whole main route.
            LatLngBounds.Builder latLngBoundBuilder = new LatLngBounds.Builder();
            for (int i = 0; i < points.length; i++) {
                if (i % 2 != 0) {
                    lng_list.add(points[i]);
                } else {
                    lat_list.add(points[i]);//维度
                }
            }
            for (int i = 0; i < lat_list.size(); i++) {
                latLngs.add(new LatLng(Double.parseDouble(lat_list.get(i)), Double.parseDouble(lng_list.get(i))));
                latLngBoundBuilder.include(new LatLng(Double.parseDouble(lat_list.get(i)), Double.parseDouble(lng_list.get(i))));
            }
            LatLngBounds latLngBounds = latLngBoundBuilder.build();

            // The main route is #05B86E and other routes are the lighter #9BE2C5; both are 25
            // wide.
            int color;
            if (isMainRoute) {
                color = Color.parseColor("#05B86E");
            } else {
                color = Color.parseColor("#9BE2C5");
            }
            PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngs).width(25).color(color);
            Polyline polyline = aMap.addPolyline(polylineOptions);
            // A zIndex of 100 keeps the main route above member routes at 80, which sit above
            // no-go polygons at 30.
            if (isMainRoute) {
                polyline.setZIndex(100.0f);
            } else {
                polyline.setZIndex(80.0f);
            }

            if (isMainRoute) {
                // The first and last points become the start and end markers. The camera fits the
                // route's bounds with 250px padding.
                drawStartEndMarkers(latLngs.get(0), latLngs.get(latLngs.size() - 1));
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 250));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map hands over its listener, and onLocationChanged passes fixes back through it.
        mListener = onLocationChangedListener;
        // The client is created only once per activity. It is set to a one-shot high-accuracy fix,
        // so each activation returns at most one location.
        if (mLocationClient == null) {
            try {
                //初始化定位
                mLocationClient = new AMapLocationClient(this);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mLocationClient.setLocationListener(this);
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //是否单次定位 单次定位直接关闭 其他情况下需要手动关闭
                mLocationOption.setOnceLocation(true);
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
                mLocationClient.startLocation();//启动定位
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by activate and read by onLocationChanged. Nothing clears it.
     */
    public LocationSource.OnLocationChangedListener mListener;
    /**
     * Created in activate and released and set to null in onDestroy.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;

    /**
     * Does nothing; the location client is released only in onDestroy.
     */
    @Override
    public void deactivate() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the activity's resume and pause calls passed on.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The map goes before super.onDestroy() unbinds the views.
        mapView.onDestroy();
        super.onDestroy();
        // The location client is released after super.onDestroy, and both client fields are set to
        // null.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 marks a successful fix.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Passing the fix on moves the map's location dot, and the zoom goes back to 16.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                //缩放到默认级别
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            } else {
                // A failed fix is logged with its code and message and is not passed to the map.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }
}
