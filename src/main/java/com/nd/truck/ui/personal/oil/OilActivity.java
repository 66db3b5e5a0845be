/*
 * Lists fuel stations near AppContext.lastLocation, fetched through GasListPresenter 15 per page,
 * with a fuel-grade filter and a sort order chosen in OilTypePopup. Every load reads lastLocation
 * and is skipped when it is null. Once location permission is granted, NDLoactionService is
 * started, and its "ndLocation" broadcast triggers a load while the list is still empty. The
 * shared page counter is reset to 1 by filter changes and refreshes and is advanced in
 * showGasList, so a page-1 result replaces the list and later pages append to it. Tapping a
 * station opens its details, and its follow action stores the station's coordinates and offers
 * navigation in an external map app.
 */
package com.nd.truck.ui.personal.oil;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.nd.commonlibrary.utils.ObjectUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.GasListResponse;
import com.nd.truck.service.NDLoactionService;
import com.nd.truck.ui.adapter.OilDetailsAdapter;
import com.nd.truck.ui.personal.oil.gasdetails.GasDetailsActivity;
import com.nd.truck.ui.personal.oil.order.OilOrderActivity;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

import app.personal.presenter.oil.GasListPresenter;
import app.personal.presenter.oil.GasListView;
import app.ui.popup.DialogPopup;
import app.ui.popup.MapAppLauncher;
import app.ui.popup.OilTypePopup;
import app.dialog.CodeVerifyDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OilActivity extends BaseActivity<GasListPresenter> implements GasListView {

    @BindView(R.id.tv_oil_type)
    public TextView tv_oil_type;
    @BindView(R.id.tv_oil_diatance)
    public TextView tv_oil_diatance;
    @BindView(R.id.pull_load_more_recycler_view)
    public PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.ll_main)
    public LinearLayout ll_main;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.iv_oil_type)
    public ImageView ivOilType;
    @BindView(R.id.rl_oil_type)
    public RelativeLayout rlOilType;
    @BindView(R.id.iv_oil_diatance)
    public ImageView ivOilDiatance;
    @BindView(R.id.rl_oil_diatance)
    public RelativeLayout rlOilDiatance;
    @BindView(R.id.ll_help)
    public LinearLayout llHelp;
    @BindView(R.id.tv_empty_content)
    public TextView tvEmptyContent;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.btn_refresh)
    public Button btnRefresh;

    @BindView(R.id.ll_network_error)
    public LinearLayout llNetworkError;

    /**
     * Holds the next page to request. It starts at 1 and showGasList increments it after each
     * result whose page count is above zero.
     */
    public int page = 1;
    public OilTypePopup filterPopup;
    public OilDetailsAdapter oilAdapter;
    /**
     * The default equals the first entry of distanceOptions, matching distanceIndex 1.
     */
    public String distanceSort = "距离优先";
    /**
     * The default equals oilTypeOptions entry 4, which getOilGrade maps to 0, matching oilGrade's
     * starting value.
     */
    public String oilType = "0 #";
    /**
     * Set to the popup position plus 1, so the sort options give 1 and 2.
     */
    public int distanceIndex = 1; //距离索引1，2
    public int oilGrade = 0;       //加油类型
    public List<String> distanceOptions = new ArrayList<>();
    public List<String> oilTypeOptions = new ArrayList<>();

    /**
     * Holds the latest response. onLoadMore reads its current and total page counts, and it stays
     * null until the first result arrives.
     */
    public GasListResponse.GasList gasList;

    //导航弹窗
    public DialogPopup mapPopup;

    //传递给导航
    public double destLatitude;
    public double destLongitude;

    /**
     * Foreground location permissions only. initView adds background location on newer platform
     * levels.
     */
    public String[] locationPermissions = {
            ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION
    };

    @OnClick({R.id.iv_back, R.id.rl_oil_type, R.id.rl_oil_diatance,R.id.tv_right,R.id.btn_refresh})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_oil_type:
                // Tab 1 is the fuel-grade list, shown with the current oilType as the selected
                // item. Tab 2 below is the sort list.
                filterPopup.setSelectedTab(1);
                filterPopup.showFirstList(oilTypeOptions, oilType);
                filterPopup.showAtLocation(ll_main, Gravity.TOP, 0, 0);
                break;
            case R.id.rl_oil_diatance:
                filterPopup.setSelectedTab(2);
                filterPopup.showSecondList(distanceOptions, distanceSort);
                filterPopup.showAtLocation(ll_main, Gravity.TOP, 0, 0);
                break;
            case R.id.tv_right:{
                //加油订单
                startActivity(new Intent(this, OilOrderActivity.class));
                break;

            }
            case R.id.btn_refresh:{
                //加载数据
                page=1;
                AMapLocation location = AppContext.lastLocation;
                if (location != null) {
                    // The presenter takes longitude before latitude, both as strings, then the
                    // sort index, the page and a page size of 15.
                    presenter.loadGasList(oilGrade, String.valueOf(location.getLongitude()),
                            String.valueOf(location.getLatitude()), distanceIndex, page, 15);
                } else {
                    ToastUtils.showShort("定位失败，请稍后再试");
                }

                break;
            }
        }
    }

    @Override
    public void showGasList(GasListResponse.GasList gasList) {
        this.gasList = gasList;

        llNetworkError.setVisibility(View.GONE);
        // page is still 1 here because the increment comes after, so a first-page result replaces
        // the old rows instead of adding to them.
        if (page == 1) {
            oilAdapter.getStations().clear();
        }
        // The counter advances only when the server reports pages above zero. For example, a first
        // result with pages=3 moves page to 2, so the next load-more asks for page 2.
        if (gasList.getPages() > 0) {
            page++;
        }
        oilAdapter.getStations().addAll(gasList.getGasStations());
        oilAdapter.notifyDataSetChanged();
        // The empty view depends on the merged list, so an empty later page does not hide rows
        // that are already shown.
        llEmpty.setVisibility(ObjectUtil.isEmpty(oilAdapter.getStations())
                ? View.VISIBLE : View.GONE);
        pullLoadMoreRecyclerView.finishLoading();
    }

    @Override
    public GasListPresenter createPresenter() {
        return new GasListPresenter(this);
    }

    @Override
    public void showEmpty() {
        // Hides the empty view and shows the network-error view only when no stations are listed,
        // so rows already shown stay visible.
        llEmpty.setVisibility(View.GONE);
        if(ObjectUtil.isEmpty(oilAdapter.getStations())){
            llNetworkError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gas_station;
    }

    @Override
    public void initView() {
        super.initView();
        //免责声明
        showDisclaimer();

        // The order of these entries must match the position cases in getOilGrade, because a
        // selected position is turned into a grade there.
        oilTypeOptions.add("-35 #");
        oilTypeOptions.add("-30 #");
        oilTypeOptions.add("-20 #");
        oilTypeOptions.add("-10 #");
        oilTypeOptions.add("0 #");
        oilTypeOptions.add("92 #");
        oilTypeOptions.add("95 #");
        oilTypeOptions.add("98 #");

        // The position of each entry plus 1 becomes distanceIndex, so distance sorting is 1 and
        // price sorting is 2.
        distanceOptions.add("距离优先");
        distanceOptions.add("价格优先");

        filterPopup = new OilTypePopup(this);
        filterPopup.setListener(new OilTypePopup.OilTypeListener() {
            @Override
            public void requestFirstList() {
                filterPopup.setSelectedTab(1);
                filterPopup.showFirstList(oilTypeOptions, oilType);
            }

            @Override
            public void requestSecondList() {
                filterPopup.setSelectedTab(2);
                filterPopup.showSecondList(distanceOptions, distanceSort);
            }

            @Override
            public void onFirstItemSelected(int position) {
                oilType = oilTypeOptions.get(position);
                tv_oil_type.setText(oilType);
                page = 1;
                oilGrade = getOilGrade(position);
                // Without a known location the filter label still changes, but no request is sent
                // and no message is shown.
                if (AppContext.lastLocation != null) {
                    presenter.loadGasList(oilGrade, String.valueOf(AppContext.lastLocation.getLongitude()),
                            String.valueOf(AppContext.lastLocation.getLatitude()), distanceIndex, page, 15);
                }
            }

            @Override
            public void onSecondItemSelected(int position) {
                distanceSort = distanceOptions.get(position);
                tv_oil_diatance.setText(distanceSort);
                page = 1;
                // For example, choosing "价格优先" at position 1 sets distanceIndex to 2.
                distanceIndex = position+1;
                if (AppContext.lastLocation != null) {
                    presenter.loadGasList(oilGrade, String.valueOf(AppContext.lastLocation.getLongitude()),
                            String.valueOf(AppContext.lastLocation.getLatitude()), distanceIndex, page, 15);
                }
            }
        });

        // The adapter is created before the receiver and the first load, both of which use it. The
        // receiver still checks it for null.
        oilAdapter = new OilDetailsAdapter(this);
        pullLoadMoreRecyclerView.setStaggeredGridLayout(1);
        pullLoadMoreRecyclerView.setAdapter(oilAdapter);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullRefreshListener());

        mapPopup = new DialogPopup(this);
        mapPopup.setOption1Text("高德地图");
        mapPopup.setTitleText("选择地图");
        mapPopup.setOption2Text("百度地图");
        mapPopup.setListener(new DialogPopup.DialogActionListener() {
            @Override
            public void Button1Click() {

                // Navigation starts from lastLocation and goes to the coordinates stored by
                // onFollowClick. The name arguments are passed as empty strings.
                if (MapAppLauncher.isAmapInstalled()) {
                    MapAppLauncher.openAmapNavigation(OilActivity.this,
                            AppContext.lastLocation.getLatitude(),
                            AppContext.lastLocation.getLongitude(),
                            "",
                            destLatitude,
                            destLongitude,
                            ""
                    );
                } else {
                    ToastUtils.showShort("高德地图未安装");
                }
            }

            @Override
            public void Button2Click() {
                if (MapAppLauncher.isBaiduMapInstalled()) {
                    MapAppLauncher.openBaiduMapNavigation(OilActivity.this,
                            AppContext.lastLocation.getLatitude(),
                            AppContext.lastLocation.getLongitude(),
                            "",
                            destLatitude,
                            destLongitude,
                            ""
                    );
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

            @Override
            public void ButtonTitleClick() {

            }

        });

        // Background location is added only when both the device and the app's target SDK are
        // above Android P.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P &&
                getApplicationContext().getApplicationInfo().targetSdkVersion > android.os.Build.VERSION_CODES.P) {
            locationPermissions = new String[]{
                    ACCESS_COARSE_LOCATION,
                    ACCESS_FINE_LOCATION,
                    ACCESS_BACKGROUND_LOCATION
            };
        }
        PermissionBuilder permission = PermissionX.init(this).permissions(locationPermissions);
        // With this option, PermissionX shows the reason dialog before the system prompt as well
        // as after a denial.
        permission.explainReasonBeforeRequest();
        permission.onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope explain, List<String> permissions) {
                explain.showRequestReasonDialog(permissions, getResources().getString(R.string.oil_notify),
                        "确定");
            }
        });
        permission.onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope executor, List<String> permissions) {
                executor.showForwardToSettingsDialog(permissions, getResources().getString(R.string.oil_notify_again),
                        "设置", "取消");
            }
        });
        // The location service starts only if every requested permission is granted. Otherwise no
        // service is started here, and loads wait for some other source of lastLocation.
        permission.request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantResults,List<String> bad) {
                if (allGranted) {
                    Intent intent = new Intent(OilActivity.this, NDLoactionService.class);
                    startService(intent);
                }
            }
        });


        IntentFilter filter = new IntentFilter();
        filter.addAction("ndLocation");
        // Each "ndLocation" broadcast reloads only while the list is empty, so the first fix fills
        // the screen but later location updates do not replace results.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (oilAdapter == null) {
                    return;
                }
                if (oilAdapter.getStations().size() == 0 && AppContext.lastLocation != null) {
                    presenter.loadGasList(oilGrade, String.valueOf(AppContext.lastLocation.getLongitude()),
                            String.valueOf(AppContext.lastLocation.getLatitude()),
                            distanceIndex,
                            page, 15);
                }
            }
        }, filter);

        // If a location is already known at startup, the first page is requested right away,
        // without waiting for the broadcast.
        AMapLocation location = AppContext.lastLocation;
        if (location != null) {
            presenter.loadGasList(oilGrade, String.valueOf(location.getLongitude()),
                    String.valueOf(location.getLatitude()), distanceIndex, page, 15);
        }

        oilAdapter.setListener(new OilDetailsAdapter.GasStationListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(OilActivity.this, GasDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The station is passed as a Serializable under "details", together with the
                // current grade under "chooice".
                bundle.putSerializable("details", (Serializable) oilAdapter.getStations().get(position));
                bundle.putInt("chooice", oilGrade);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFollowClick(int position) {

                // The destination is stored in fields because the map buttons in mapPopup read it
                // later, when the user picks an app.
                destLatitude = ((GasListResponse.GasStation) oilAdapter.getStations().get(position)).getLatitude();
                destLongitude = ((GasListResponse.GasStation) oilAdapter.getStations().get(position)).getLongitude();
                mapPopup.showAtLocation(ll_main, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    public final void showDisclaimer(){
        CodeVerifyDialog dialog = new CodeVerifyDialog(this);
        dialog.build();
        dialog.setMessage("免责声明");
        dialog.setTitle("本服务由服务商提供。相关服务和责任将由第三方承担。如有问题请咨询该公司客服");
        dialog.setCancelable(false);
        dialog.setLeftButton("继续",(view)->{
            if (AppContext.lastLocation == null) {
                ToastUtils.showShort("请开启定位");
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Turns a position in oilTypeOptions into the numeric grade sent to the server. Position 4 ("0
     * #") has no case and, like any position out of range, keeps 0. For example, position 6 gives
     * 95.
     */
    public int getOilGrade(int position){
        int oilGrade = 0;
        switch (position) {
            case 0:
                oilGrade = -35;
                break;
            case 1:
                oilGrade = -30;
                break;
            case 2:
                oilGrade = -20;
                break;
            case 3:
                oilGrade = -10;
                break;

            case 5:
                oilGrade = 92;
                break;
            case 6:
                oilGrade = 95;
                break;
            case 7:
                oilGrade = 98;
                break;
        }
        return oilGrade;
    }

    public class PullRefreshListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

        @Override
        public void onLoadMore() {

            // When the last response's current page equals its total pages, the spinner is stopped
            // and no request is sent. This needs gasList to be set by an earlier showGasList.
            if (gasList.getCurrent() == gasList.getPages()) {
                pullLoadMoreRecyclerView.finishLoading();
                return;
            }
            if (AppContext.lastLocation != null) {
                presenter.loadGasList(oilGrade, String.valueOf(AppContext.lastLocation.getLongitude()),
                        String.valueOf(AppContext.lastLocation.getLatitude()), distanceIndex, page, 15);
            } else {
                // With no known location, load-more starts the location service instead of
                // requesting a page.
                Intent intent = new Intent(OilActivity.this, NDLoactionService.class);
                startService(intent);
            }
        }

        @Override
        public void onRefresh() {
            page = 1;
            // Every pull-to-refresh restarts the location service, but the load below uses
            // whatever lastLocation holds at this moment.
            Intent intent = new Intent(OilActivity.this, NDLoactionService.class);
            startService(intent);
            if (AppContext.lastLocation != null) {
                presenter.loadGasList(oilGrade, String.valueOf(AppContext.lastLocation.getLongitude()),
                        String.valueOf(AppContext.lastLocation.getLatitude()), distanceIndex, page, 15);
            } else {
                ToastUtils.showShort("定位失败，请稍后再试");
                // No request was sent, so nothing else would stop the refresh spinner. It is
                // stopped here.
                pullLoadMoreRecyclerView.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
