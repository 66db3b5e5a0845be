/*
 * Shows one rescue site on a static map with its status history and local rescue list, and drives
 * the on-scene steps for that site. initView wires the adapters, the photo dialog, the map and the
 * listeners, then asks the presenter to load the site for the rescueId extra. The presenter
 * answers through showRescueSite, onSignSuccess and onPraiseSuccess. Location broadcasts keep
 * latitude and longitude current, and the distance from that position to the site decides whether
 * the arrive popup shows the arrived state. A bus event marks the page stale, so it reloads on the
 * next resume.
 */
package com.nd.truck.ui.scene;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.SiteRescueResponse;
import com.nd.truck.model.SceneRescueSuccessEvent;
import com.nd.truck.service.NDLoactionService;
import com.nd.truck.ui.adapter.HelpStatusAdapter;
import com.nd.truck.ui.adapter.RescueMainAdapter;
import com.nd.truck.ui.camera.CameraAblumActivity;
import com.nd.truck.ui.location.HelpLocationActivity;
import com.nd.truck.ui.login.LoginActivity;

import app.rescue.RescuePresenter;
import app.rescue.RescueView;
import app.ui.popup.ArrivePopup;
import app.ui.popup.ListDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 救援现场
 */
public class SceneRescueActivity extends BaseActivity<RescuePresenter> implements RescueView, AMap.OnMapClickListener {

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.rl_main)
    public RelativeLayout rl_main;

    @BindView(R.id.recyclerView_status)
    public RecyclerView recyclerViewStatus;

    @BindView(R.id.ll_more)
    public LinearLayout ll_more;

    @BindView(R.id.map_view)
    public MapView mapView;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.btn_rescue)
    public Button btn_rescue;

    public HelpStatusAdapter statusAdapter;
    public RescueMainAdapter rescueAdapter;
    public ArrivePopup rescuePopup;
    /**
     * Loaded site. It is null until showRescueSite runs, and the click, map-tap and broadcast
     * handlers all return early while it is null.
     */
    public SiteRescueResponse.SiteRescue site;
    public ListDialog photoPickerDialog;
    public AMap aMap;
    /**
     * Read from the launching intent in initView and passed to every presenter call and to the
     * camera screen.
     */
    public long rescueId;
    /**
     * Latest position from location broadcasts. It stays 0 until a broadcast arrives after the
     * site has loaded, so an earlier distance check measures from 0,0.
     */
    public double longitude;
    public double latitude;
    /**
     * Set by the success event on the bus, and checked and cleared in onResume.
     */
    public boolean needRefresh;
    public boolean isRescuing = false;
    public MyBroadcastReceiver locationReceiver;
    private Disposable rescueEventDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_rescue;
    }

    //打开登录页面
    public void openLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so the receiver feeds the position only
        // while this screen exists.
        locationReceiver= new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ndLocation");
        registerReceiver(locationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        rescuePopup = new ArrivePopup(this);
        statusAdapter = new HelpStatusAdapter(this);

        rescueAdapter = new RescueMainAdapter(this);
        // Praise requests carry the row position, so onPraiseSuccess can update that same row when
        // the presenter reports back.
        rescueAdapter.setClickListener(new RescueMainAdapter.OnRescueClickListener() {
            @Override
            public void onItemClick(int position) {
                presenter.praiseRescue(rescueAdapter.getRescues().get(position).getLocalId(), position);
            }
        });

        recyclerViewStatus.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewStatus.setAdapter(statusAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rescueAdapter);

        List<String> photoNames = new ArrayList<>();
        photoNames.add("拍摄");
        photoNames.add("从相册中选择");
        ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(this);
        builder.setItems(photoNames);
        builder.setListener(new ListDialog.ListDialogListener() {
            @Override
            public void onItemClick(String name, int pos) {
                Intent intent = new Intent(SceneRescueActivity.this, CameraAblumActivity.class);
                Bundle bundle = new Bundle();
                // Both entries open the camera screen in the same mode with the rescue id. Only
                // the album entry restricts it to the album and names this screen as the source.
                // Any other name returns without launching or dismissing the dialog.
                switch (name) {
                    case "拍摄":
                        bundle.putBoolean("isOnlyAlbum", false);
                        bundle.putBoolean("isRescue", true);
                        bundle.putLong("rescueId", rescueId);
                        bundle.putInt("mode", 4);
                        break;
                    case "从相册中选择":
                        bundle.putBoolean("isOnlyAlbum", true);
                        bundle.putInt("mode", 4);
                        bundle.putLong("rescueId", rescueId);
                        bundle.putString("source", "SceneRescueActivity");
                        break;
                    default:
                        return;
                }
                intent.putExtras(bundle);
                startActivity(intent);
                photoPickerDialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        photoPickerDialog = builder.build();

        // Both extras are read straight from getExtras, so this screen must be started with a
        // bundle that holds them.
        rescueId = getIntent().getExtras().getLong("rescueId");
        isRescuing = getIntent().getExtras().getBoolean("isRescuing");
        if (isRescuing) {
            btn_rescue.setVisibility(View.VISIBLE);
        } else {
            btn_rescue.setVisibility(View.GONE);
        }
        // Loading completes later through showRescueSite, and site stays null until then.
        presenter.loadRescueSite(rescueId);

        // The guard keeps map setup to one pass. Gestures and controls are off, so the map acts as
        // a static preview and taps reach only onMapClick.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setAllGesturesEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.moveCamera(CameraUpdateFactory.zoomBy(6));
            //设置地图点击监听
            aMap.setOnMapClickListener(this);
        }

        rescuePopup.setListener(new ArrivePopup.ArriveListener() {
            @Override
            public void onArrive() {
                // Sends the position last received from a location broadcast, converted to
                // strings.
                presenter.signRescue(rescueId, String.valueOf(latitude), String.valueOf(longitude));
            }

            @Override
            public void onNavigate() {
                startLocationService();
            }

            @Override
            public void onConfirm() {
                rescuePopup.dismiss();
                photoPickerDialog.show();
            }
        });

        // The location service is started when the popup opens or navigation is chosen, and
        // stopped here on every dismiss, so it runs only while the popup is up.
        rescuePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Intent intent = new Intent(SceneRescueActivity.this, NDLoactionService.class);
                stopService(intent);
            }
        });

        // This only sets a flag, and the reload waits for onResume. A success event posted while
        // another screen is on top therefore refreshes this one when the user returns.
        rescueEventDisposable = RxBus.getRxBus().toEvent(SceneRescueSuccessEvent.class)
                .subscribe(new Consumer<SceneRescueSuccessEvent>() {
                    @Override
                    public void accept(SceneRescueSuccessEvent updateTimeEvent) {
                        //接收需要刷新的事件
                        needRefresh=true;
                    }
                });
    }

    public final void startLocationService() {
        Intent intent = new Intent(this, NDLoactionService.class);
        // Started from both the rescue button and the popup's navigate action, and stopped when
        // the popup is dismissed.
        intent.putExtra("locationType", 2);
        startService(intent);
    }

    @Override
    public void saveInstance(Bundle bundle) {
        super.saveInstance(bundle);
        // Forwards the saved bundle so the map view can restore its state. The other lifecycle
        // methods below forward the remaining steps.
        mapView.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        if (mapView != null) {
            mapView.onResume();
        }
        if (needRefresh){
            //刷新页面
            statusAdapter.getItems().clear();
            rescueAdapter.getRescues().clear();
            presenter.loadRescueSite(rescueId);
            needRefresh=false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    // 显示救援点
    @Override
    public void showRescueSite(SiteRescueResponse.SiteRescue site) {
        this.site = site;
        // 加标记
        MarkerOptions markerOptions = new MarkerOptions();
        // Coordinates arrive as strings and are parsed here and in every distance check. A
        // non-numeric value throws NumberFormatException.
        markerOptions.position(new LatLng(Double.parseDouble(site.getLatitude()), Double.parseDouble(site.getLongitude())));
        markerOptions.visible(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_main_help)));
        aMap.addMarker(markerOptions);

        //设置地图级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        // 地图移动到指定地点
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(
                new LatLng(Double.parseDouble(site.getLatitude()), Double.parseDouble(site.getLongitude()))));
        // 设置状态
        if (site.isSign()) {
            btn_rescue.setSelected(false);
            btn_rescue.setText("上传救援照片");
        } else {
            btn_rescue.setSelected(true);
            btn_rescue.setText("已到现场");
        }
        // 超过5条时显示更多
        if (site.getLatestList().size() > 5) {
            ll_more.setVisibility(View.VISIBLE);
        } else {
            ll_more.setVisibility(View.GONE);
        }
        rescueAdapter.setLabel(site.getAddressTag());
        // Rows are appended to the adapters' own lists, so any reload must clear them first, as
        // onResume does.
        statusAdapter.getItems().addAll(site.getLatestList());
        statusAdapter.notifyDataSetChanged();
        rescueAdapter.getRescues().addAll(site.getLocalRescues());
        rescueAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSignSuccess() {
        rescuePopup.showArrivedState();
        // Marks the cached site as signed, so the next button tap opens the photo picker without a
        // reload.
        site.setSign(true);
        btn_rescue.setSelected(false);
        btn_rescue.setText("上传救援照片");
    }

    @Override
    public void onPraiseSuccess(int position) {
        SiteRescueResponse.LocalRescues item = rescueAdapter.getRescues().get(position);
        // The count changes before the flag flips, so it reads the old state. A praised row with
        // 10 becomes 9 and unpraised, and an unpraised row with 10 becomes 11 and praised.
        item.setPraise(item.isPraise() ? item.getPraise() - 1 : item.getPraise() + 1);
        item.setPraise(!item.isPraise());
        rescueAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The receiver and the bus subscription are released here so that neither calls into a
        // destroyed screen.
        if (locationReceiver != null) {
            unregisterReceiver(locationReceiver);
        }
        if (rescueEventDisposable != null) {
            rescueEventDisposable.dispose();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_rescue, R.id.ll_more})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_more:
                break;
            case R.id.btn_rescue:
                // Login is checked first: without user info, the tap only opens the login screen.
                if (AppContext.userInfo == null) {
                    openLoginActivity();
                    return;
                }
                if (site == null) {
                    return;
                }
                if (site.isSign()){
                    photoPickerDialog.show();
                } else {
                    // Within 1000 metres counts as arrived. A position 800 m from the site sets
                    // the arrived state, and one 1500 m away clears it.
                    if (AMapUtils.calculateLineDistance(
                            new LatLng(latitude, longitude),
                            new LatLng(Double.parseDouble(site.getLatitude()), Double.parseDouble(site.getLongitude())))
                            <= 1000.0F) {
                        rescuePopup.setArrived(true);
                    } else {
                        rescuePopup.setArrived(false);
                    }
                    rescuePopup.addressText.setText(site.getAddressTag());
                    // Starts location updates so the receiver keeps the arrived state current
                    // while the popup is shown.
                    startLocationService();
                    rescuePopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public RescuePresenter createPresenter() {
        return new RescuePresenter(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // 救援点未加载时不处理
        if (site == null) {
            return;
        }
        //点击地图进入救援点地点
        Intent intent = new Intent(this, HelpLocationActivity.class);
        Bundle b = new Bundle();
        // The detail screen receives the site's coordinates, not the point that was tapped.
        b.putDouble("latitude", Double.parseDouble(site.getLatitude()));
        b.putDouble("longitude", Double.parseDouble(site.getLongitude()));
        intent.putExtras(b);
        startActivity(intent);
    }


    /**
     * An inner class, so it can update this screen's position fields and popup directly.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (site == null){
                return;
            }
            // Missing coordinate extras default to 0.
            latitude = intent.getExtras().getDouble("latitude", 0);
            longitude = intent.getExtras().getDouble("longitude", 0);
            // Applies the same 1000 metre rule as the rescue button on every update, so the open
            // popup can switch to arrived as the user approaches.
            if (AMapUtils.calculateLineDistance(
                    new LatLng(latitude, longitude),
                    new LatLng(Double.parseDouble(site.getLatitude()), Double.parseDouble(site.getLongitude())))
                    <= 1000.0F) {
                rescuePopup.setArrived(true);
            } else {
                rescuePopup.setArrived(false);
            }
        }
    }

}
