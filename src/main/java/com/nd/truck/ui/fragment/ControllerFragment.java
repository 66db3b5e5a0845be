/*
 * Shows the vehicles of the selected organization on a map, filtered by service, online and
 * fatigue status, and manages the tips, the renewal banner, a pushed warning line and the
 * team-application dialog around that map. initView reads role flags from shared preferences,
 * builds the application dialog, registers the warning receiver, sets up the map, creates
 * presenter2, issues the first loads and subscribes to organization changes. The presenter answers
 * through the DriveStateView callbacks. showMapCars converts positions, counts online cars and
 * feeds a ClusterOverlay, while showCarData, showStatus and showApplyList drive the tips, the
 * service filter popup and the dialog. Every reload sends orgId together with the three selected
 * filter values, and the filter popups change those values through filterSelectListener.
 */
package com.nd.truck.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.ObservableField;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.NaviSetting;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseSFragment;
import com.nd.truck.cluster.ClusterClickListener;
import com.nd.truck.cluster.ClusterItem;
import com.nd.truck.cluster.ClusterOverlay;
import com.nd.truck.data.network.bean.CarDataBean;
import com.nd.truck.data.network.bean.MessageResponse;
import com.nd.truck.data.network.bean.TeamApplyEntity;
import com.nd.truck.model.ServiceStatusBean;
import com.nd.truck.model.UpdateOrgIdEvent;
import com.nd.truck.model.UpdateTitleCompanyEvent;
import com.nd.truck.model.WarnningMsgBean;
import com.nd.truck.ui.drivestate.carmap.CarMapBean;
import com.nd.truck.ui.home.SelectCompanyActivity;
import com.nd.truck.ui.main.ControllerToSearchActivity;
import com.nd.truck.ui.personal.car.addcar.AddCarNewActivity;
import com.nd.truck.ui.personal.notice.NoticeListActivity;
import com.nd.truck.utils.statistics.PageName;
import com.nd.truck.widget.CompassAdvertView;
import com.nd.truck.widget.dialog.TeamApplyListDialog;

import app.json.parse.JsonParser;
import truck.home.DriveStatePresenter;
import truck.home.DriveStateView;
import truck.home.AddCarDialog;
import truck.home.CarNotOnlineDialog;
import app.truck.main.ui.home.RoleGuideDialog;
import app.util.ClickUtils;
import app.statistics.UmengTracker;
import app.ui.popup.ServiceSelectPopupWindow;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts both as the presenter's view and as the click listener of its own cluster overlay, so map
 * cluster taps come back through onClick.
 */
public class ControllerFragment extends BaseSFragment<DriveStatePresenter> implements DriveStateView, ClusterClickListener {
    public String logTag = ControllerFragment.class.getSimpleName();

    public AMap aMap;
    public ClusterOverlay clusterOverlay;
    public Thread drawThread;
    /**
     * Assigned only by newInstance. A fragment built through the no-argument constructor keeps it
     * null, and selection changes are then dropped silently.
     */
    public ClusterSelectListener listener;
    public Disposable orgIdSubscription;
    public Animation refreshAnimation;  //刷新操作
    public TeamApplyListDialog applyListDialog;
    /**
     * Read from the "role" preference, which defaults to true when unset. It decides whether the
     * warning banner and the search entry show, and whether loadCarData also requests car info.
     */
    public boolean isManagerRole;
    /**
     * When true, the add-car dialog, the not-online dialog and the role guide are skipped.
     */
    public boolean isSameDayLogin;
    /**
     * Which filter button opened the current popup: 0 is service, 1 is online and 2 is fatigue.
     * showFilterPopup sets it before building the popup, so filterSelectListener knows which
     * selection to overwrite.
     */
    public int filterIndex = 0;

    /**
     * Index 100 matches no filter, and with click false only the reset runs. All three buttons
     * return to the dark colour with a down arrow when a popup closes.
     */
    public PopupWindow.OnDismissListener dismissListener = () -> {
        highlightFilter(100, false);
    };
    /**
     * Stores the chosen status in the filter picked by filterIndex, relabels that button and
     * reloads the cars with the new combination.
     */
    public ServiceSelectPopupWindow.OnServiceSelectListener filterSelectListener = new ServiceSelectPopupWindow.OnServiceSelectListener() {
        @Override
        public void onServiceSelected(ServiceStatusBean status) {
            String showText = status.getShowText();
            // When "ALL" is picked, the button shows the filter's own name rather than "全部".
            // onHiddenChanged maps that name back to "全部" when reporting.
            if (0 == filterIndex) {
                if ("ALL".equals(status.getId())) {
                    showText = "服务状态";
                }
                // Service labels may carry a full-width parenthesised suffix, which is cut off for
                // the button. For example, "正常（12）" becomes "正常". Online and fatigue labels are
                // shown whole.
                if (showText.contains("（")) {
                    showText = showText.substring(0, showText.indexOf("（"));
                }
                tvServiceStatus.setText(showText);
                selectedServiceStatus = status;
            } else if (1 == filterIndex) {
                if ("ALL".equals(status.getId())) {
                    showText = "在线状态";
                }
                tvOnlineStatus.setText(showText);
                selectedOnlineStatus = status;
            } else if (2 == filterIndex) {
                if ("ALL".equals(status.getId())) {
                    showText = "疲劳状态";
                }
                tvTiredStatus.setText(showText);
                selectedTiredStatus = status;
            }
            // The reload sends all three current selections, not just the one that changed. The
            // highlight is then reset because the popup has closed.
            loadCarData();
            highlightFilter(100, false);
        }
    };
    /**
     * Created in initView after initMap. loadCarData and every listener dereference it, so none of
     * them may run before initView.
     */
    public DriveStatePresenter presenter2;
    /**
     * Stays empty until an UpdateOrgIdEvent arrives, so the first load from initView sends an
     * empty organization id.
     */
    public String orgId = "";
    /**
     * Each selection starts as "ALL", so the first load is unfiltered.
     */
    public ServiceStatusBean selectedServiceStatus = new ServiceStatusBean("ALL", "全部", true);
    public ServiceStatusBean selectedOnlineStatus = new ServiceStatusBean("ALL", "全部", true);
    public ServiceStatusBean selectedTiredStatus = new ServiceStatusBean("ALL", "全部", true);
    /**
     * The service list is empty at first and is filled from the server by showStatus. The online
     * and fatigue lists are fixed locally by initStatusLists.
     */
    public List<ServiceStatusBean> serviceStatusList;
    public List<ServiceStatusBean> onlineStatusList;
    public List<ServiceStatusBean> tiredStatusList;

    /**
     * Set to true by stopDrawing when the view is torn down.
     */
    public ObservableField<Boolean> stopDrawingFlag = new ObservableField<>(false);
    /**
     * Holds the converted copies made by convertCarPositions, not the beans the presenter
     * delivered.
     */
    public List<CarMapBean> carMapBeans = new ArrayList<>();  //查询出来的车辆
    public MyBroadcastReceiver receiver;

    /**
     * Message 0 hides the warning line. Returning false lets the Handler's own handleMessage run
     * as well, which is a no-op for a plain Handler.
     */
    public Handler handler = new Handler(msg -> {
        if (msg.what == 0) {
            setWarningVisible(false);
        }

        return false;
    });

    /**
     * The hide goes through message 0 rather than hiding directly, so setWarningVisible must
     * cancel both this runnable and any queued message 0.
     */
    public Runnable hideWarningTask = () -> handler.sendEmptyMessage(0);
    @BindView(R.id.iv_btn_tip_show)
    public ImageView ivBtnTipShow;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_bind_car)
    public TextView tvBindCar;
    @BindView(R.id.rela_no_bind_tip)
    public RelativeLayout relaNoBindTip;
    @BindView(R.id.mMapView)
    public TextureMapView mMapView;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.iv_to_search)
    public ImageView ivToSearch;
    @BindView(R.id.rela_to_search)
    public RelativeLayout relaToSearch;
    @BindView(R.id.rela_warn_push)
    public RelativeLayout relaWarnPush;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_take_money)
    public TextView tvTakeMoney;
    @BindView(R.id.tv_no_bind_record)
    public TextView tvNoBindRecord;
    @BindView(R.id.iv_close_tip)
    public ImageView ivCloseTip;
    @BindView(R.id.rele_no_record_tip)
    public RelativeLayout releNoRecordTip;
    @BindView(R.id.compass_advert_view)
    public CompassAdvertView compass_advert_view;
    @BindView(R.id.rela_compass)
    public RelativeLayout relaCompass;
    @BindView(R.id.tv_title_company)
    public TextView tvTitleCompany;
    @BindView(R.id.tv_warning_msg)
    public TextView tvWarningMsg;
    @BindView(R.id.ll_filter)
    public LinearLayout llFilter;
    @BindView(R.id.tv_service_status)
    public TextView tvServiceStatus;
    @BindView(R.id.tv_online_status)
    public TextView tvOnlineStatus;
    @BindView(R.id.tv_tired_status)
    public TextView tvTiredStatus;
    @BindView(R.id.iv_refresh_online)
    public ImageView ivRefreshOnline;

    public ControllerFragment() {
    }

    /**
     * This is the only place the selection listener is set.
     */
    public static ControllerFragment newInstance(ClusterSelectListener listener) {
        ControllerFragment fragment = new ControllerFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_controller;
    }

    @Override
    public void initData() {

    }

    /**
     * Requests map cars with the current org and filters plus the pending applications. Managers
     * also get car info, which comes back through showCarData.
     */
    public final void loadCarData() {
        presenter2.loadMapCars(orgId, selectedServiceStatus.getId(), selectedOnlineStatus.getId(), selectedTiredStatus.getId());
        presenter2.loadApplyList();
        if (isManagerRole) {
            presenter2.loadCarInfo();
        }
    }

    /**
     * Raises the flag first, then interrupts the drawing thread if one exists. Any exception from
     * the interrupt is printed and ignored.
     */
    public final void stopDrawing() {
        stopDrawingFlag.set(true);
        if (drawThread != null) {
            try {
                Log.d(logTag, "停止绘制");
                drawThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guarded against fast repeat taps. It records an analytics event and then asks the presenter
     * for the latest messages.
     */
    public final void showTip() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        UmengTracker.getInstance().legacyBannerEvent("", "");
        presenter2.loadLastMessage();
    }

    /**
     * The map click listener dereferences aMap, so initMap must have assigned it before this runs.
     */
    @Override
    public void initListener() {
        ivBtnTipShow.setOnClickListener(view -> {
            showTip();

        });

        tvBindCar.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }

            Intent intent = new Intent(getContext(), AddCarNewActivity.class);
            startActivity(intent);
        });
        // hideNoBindTip carries its own fast-click guard, while hideNoRecordTip hides at once.
        ivClose.setOnClickListener(view -> hideNoBindTip());
        ivCloseTip.setOnClickListener(view -> hideNoRecordTip());
        tvSearch.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Clears the map selection before leaving, so the listener does not keep a stale car
            // selected behind the search screen.
            clearSelectedItem();

            Intent intent = new Intent(getContext(), ControllerToSearchActivity.class);
            startActivity(intent);

            UmengTracker.getInstance().clickSearchButton();
        });

        relaToSearch.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            clearSelectedItem();

            Intent intent = new Intent(getContext(), ControllerToSearchActivity.class);
            startActivity(intent);

            UmengTracker.getInstance().clickSearchButton();
        });

        // A tap on empty map space, outside any cluster marker, clears the current selection.
        aMap.setOnMapClickListener(latLng -> {
            clearSelectedItem();
        });

        tvTakeMoney.setOnClickListener(view -> {
            UmengTracker.getInstance().clickRenewalReminder();
        });

        tvTitleCompany.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            clearSelectedItem();

            Intent intent = new Intent(getContext(), SelectCompanyActivity.class);
            // Opens the company picker with an empty id and the title currently shown as the name.
            intent.putExtra("orgId", "");
            intent.putExtra("orgName", tvTitleCompany.getText().toString());
            startActivity(intent);
        });

        ivToSearch.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            clearSelectedItem();
            Intent intent = new Intent(getContext(), ControllerToSearchActivity.class);
            startActivity(intent);

            UmengTracker.getInstance().clickSearchButton();
        });

        tvServiceStatus.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            clearSelectedItem();
            // The first tap finds the server-backed list empty and fetches it, and showStatus then
            // opens the popup. Later taps open it directly.
            if (serviceStatusList.isEmpty()) {
                presenter2.loadStatus();
            } else {
                showFilterPopup(tvServiceStatus, 0, tvServiceStatus);
            }
        });
        tvOnlineStatus.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            clearSelectedItem();
            showFilterPopup(tvOnlineStatus, 1, tvOnlineStatus);
        });
        tvTiredStatus.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            clearSelectedItem();
            showFilterPopup(tvTiredStatus, 2, tvTiredStatus);
        });

        ivRefreshOnline.setOnClickListener(view -> {
            // Uses its own 5-second throttle keyed by this tag, separate from the shared
            // fast-click guard. It reloads only the map cars, and the spin is stopped by
            // showMapCars or hideLoading.
            if (ClickUtils.isFastClick("ivRefreshOnline", 5000)) {
                ToastUtils.showShort("操作太频繁，请稍后重试");
                return;
            }
            clearSelectedItem();
            ivRefreshOnline.startAnimation(refreshAnimation);  //开始动画
            presenter2.loadMapCars(orgId, selectedServiceStatus.getId(), selectedOnlineStatus.getId(), selectedTiredStatus.getId());
        });
    }

    @Override
    public void initView() {
        // Both flags are cached here. showMapCars still reads the "role" preference again on each
        // load.
        isManagerRole = (boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true);
        isSameDayLogin = (boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "is_same_day_login", false);
        if (isManagerRole) {
            relaWarnPush.setVisibility(View.VISIBLE);
        } else {
            relaWarnPush.setVisibility(View.GONE);
        }

        // The rotation animation is loaded once and reused for every refresh.
        refreshAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation_control);  //旋转动画
        applyListDialog = new TeamApplyListDialog(requireActivity());
        applyListDialog.setDialogListener(new TeamApplyListDialog.DialogListener() {
            @Override
            public void onPass(int position) {
                // The position indexes the adapter's current data list, so it must match the row
                // that was tapped.
                List<TeamApplyEntity> list = applyListDialog.getAdapter().getData();
                TeamApplyEntity entity = list.get(position);
                presenter2.passApply(entity);
            }

            @Override
            public void onConfirm() {
                // Joins the ids of entries not yet passed, each followed by a comma. For example,
                // unpassed ids 7 and 9 give "7,9,", and the trailing comma is trimmed to "7,9".
                List<TeamApplyEntity> list = applyListDialog.getAdapter().getData();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).getPassed()) {
                        builder.append(list.get(i).getId());
                        builder.append(",");
                    }
                }

                String result = builder.toString();
                // 所有申请都已通过时没有可提交的id
                if (result.isEmpty()) {
                    return;
                }
                presenter2.passApplyById(result.substring(0, result.length() - 1));
            }

            @Override
            public void onDelete(int position) {
                // Sends the refusal by id. onApplyRefused is empty, so the dialog's list is not
                // changed here.
                List<TeamApplyEntity> list = applyListDialog.getAdapter().getData();
                TeamApplyEntity entity = list.get(position);
                presenter2.refuseApply(entity.getId());
            }
        });

        // The order matters: the map must exist before results can draw, and presenter2 must exist
        // before loadCarData uses it.
        registerWarningReceiver();
        initMap();

        presenter2 = new DriveStatePresenter(this);
        loadCarData();

        // The service list is created after the first load is issued but before any filter tap can
        // reach it.
        initStatusLists();
        subscribeOrgIdEvent();

        // Defaults to "1" when unset. Value "4" is the role that showMapCars treats as shipper;
        // non-managers with it get the advert view instead of the compass layout.
        String rolestr = (String) AppSharePreferenceUtil.get(AppContext.getInstance(), "rolestr", "1");
        if (isManagerRole) {
            relaCompass.setVisibility(View.GONE);
            tvTakeMoney.setVisibility(View.GONE);
            relaToSearch.setVisibility(View.VISIBLE);
            presenter2.loadCarInfo();
        } else {
            if ("4".equals(rolestr)) {
                compass_advert_view.setVisibility(View.VISIBLE);
            } else {
                relaCompass.setVisibility(View.VISIBLE);
            }
            tvTakeMoney.setVisibility(View.GONE);
            relaToSearch.setVisibility(View.GONE);
        }

        boolean isFirstOpen = (boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "first_open_main", true);
        // The role guide appears for role "4" on the first login of a day.
        if (!isSameDayLogin && "4".equals(rolestr)) {
            new RoleGuideDialog(getContext()).show();
        }
    }

    /**
     * "ALL" comes first and is preselected. The online choices are fixed and are not fetched from
     * the server.
     */
    public final void initOnlineStatusList() {
        onlineStatusList = new ArrayList<>();
        ServiceStatusBean all = new ServiceStatusBean("ALL", "全部", true);
        ServiceStatusBean online = new ServiceStatusBean("ONLINE", "在线", false);
        ServiceStatusBean outOfLine = new ServiceStatusBean("NOT_ONLINE", "不在线", false);
        onlineStatusList.add(all);
        onlineStatusList.add(online);
        onlineStatusList.add(outOfLine);
    }

    public final void initTiredStatusList() {
        tiredStatusList = new ArrayList<>();
        ServiceStatusBean all = new ServiceStatusBean("ALL", "全部", true);
        ServiceStatusBean todayTired = new ServiceStatusBean("TODAY_TIRED", "今日疲劳", false);
        tiredStatusList.add(all);
        tiredStatusList.add(todayTired);
    }

    /**
     * Closes the dialog after an approval, if it is still showing.
     */
    @Override
    public void onApplyPassed() {
        if (applyListDialog != null && applyListDialog.isShowing()) {
            applyListDialog.dismiss();
        }

    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating. For
     * example, 100 dp at density 2.75 gives 275.5, which becomes 275.
     */
    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * setCompoundDrawables draws using the drawable's existing bounds, so callers must set those
     * bounds before passing it in.
     */
    public final void setStatusColorAndIcon(int color, Drawable drawable) {
        tvServiceStatus.setTextColor(color);
        tvServiceStatus.setCompoundDrawables(null, null, drawable, null);

        tvOnlineStatus.setTextColor(color);
        tvOnlineStatus.setCompoundDrawables(null, null, drawable, null);

        tvTiredStatus.setTextColor(color);
        tvTiredStatus.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * First resets all three buttons to the dark colour with a down arrow. Then, when click is
     * true, it recolours the button at index and gives it an up arrow.
     */
    public final void highlightFilter(int index, boolean click) {
        int color = Color.parseColor("#29282C");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_down_arrow);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setStatusColorAndIcon(color, drawable);

        // With an index outside 0 to 2, only the reset above takes effect.
        if (click) {
            // 点击后，展开效果
            int newColor = Color.parseColor("#FF6542");
            Drawable newDrawable = getResources().getDrawable(R.mipmap.icon_arrow_up);
            newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
            if (0 == index) {
                tvServiceStatus.setTextColor(newColor);
                tvServiceStatus.setCompoundDrawables(null, null, newDrawable, null);
            } else if (1 == index) {
                tvOnlineStatus.setTextColor(newColor);
                tvOnlineStatus.setCompoundDrawables(null, null, newDrawable, null);
            } else if (2 == index) {
                tvTiredStatus.setTextColor(newColor);
                tvTiredStatus.setCompoundDrawables(null, null, newDrawable, null);
            }
        }
    }

    /**
     * Builds a popup anchored at parent, using the list for the given index, and passes the
     * button's current label along. Any index other than 0 or 1 falls back to the fatigue list.
     */
    public final void showFilterPopup(View parent, int currentIndex, TextView textView) {
        String type = textView.getText().toString().trim();
        filterIndex = currentIndex;
        highlightFilter(currentIndex, true);  //设置选项item样式
        if (0 == filterIndex) {
            ServiceSelectPopupWindow popupWindow = new ServiceSelectPopupWindow(getActivity(), parent, serviceStatusList, type);
            popupWindow.setListener(filterSelectListener);
            popupWindow.setOnDismissListener(dismissListener);
        } else if (1 == filterIndex) {
            ServiceSelectPopupWindow popupWindow = new ServiceSelectPopupWindow(getActivity(), parent, onlineStatusList, type);
            popupWindow.setListener(filterSelectListener);
            popupWindow.setOnDismissListener(dismissListener);
        } else {
            ServiceSelectPopupWindow popupWindow = new ServiceSelectPopupWindow(getActivity(), parent, tiredStatusList, type);
            popupWindow.setListener(filterSelectListener);
            popupWindow.setOnDismissListener(dismissListener);
        }
    }

    @Override
    public void showCarData(CarDataBean carDataBean) {
        // A car count of "0" shows the bind tip and offers the add-car dialog. Otherwise the
        // no-record tip shows only when some cars are not on the platform.
        if ("0".equals(carDataBean.getCarNum())) {
            relaNoBindTip.setVisibility(View.VISIBLE);
            releNoRecordTip.setVisibility(View.GONE);

            if (isSameDayLogin) {
                return;
            }
            AddCarDialog dialog = new AddCarDialog(getContext());
            dialog.show();
        } else {
            // When every car is on the platform, this returns before touching either tip, so both
            // keep their previous visibility.
            if ("0".equals(carDataBean.getNoCompassNum())) {//没有未接入平台的车辆则不显示
                return;
            }
            relaNoBindTip.setVisibility(View.GONE);
            releNoRecordTip.setVisibility(View.VISIBLE);
            String noBindRecord = "您有" + carDataBean.getNoCompassNum() + "辆车不是通过示例车联平台办理入网服务，无法查看车辆定位。如需办理，请联系客服4000000000";
            tvNoBindRecord.setText(noBindRecord);

            if (isSameDayLogin) {
                return;
            }
            // The dialog lists at most the first five plates, each followed by a space. For
            // example, seven plates produce five names.
            String[] carPlates = carDataBean.getNoCompassPlateNums();
            if (carPlates == null || carPlates.length <= 0) {
                return;
            }
            StringBuffer carPlateBuilder = new StringBuffer();
            for (int i = 0; i < carPlates.length; i++) {
                if (i < 5) {
                    carPlateBuilder.append(carPlates[i]).append(" ");
                }
            }
            CarNotOnlineDialog dialog = new CarNotOnlineDialog(getContext(), carPlateBuilder.toString());
            dialog.show();

        }
    }

    @Override
    public void showMapCars(List<CarMapBean> data, String orgId, String orgName, int stopTxNum) {
        //保存机构的相关信息
        AppSharePreferenceUtil.put(AppContext.getInstance(), "company_orgid", orgId);
        AppSharePreferenceUtil.put(AppContext.getInstance(), "company_orgname", orgName);
        //通知标题栏发生变更
        RxBus.getRxBus().post(new UpdateTitleCompanyEvent(orgId, orgName));

        String rolestr = (String) AppSharePreferenceUtil.get(AppContext.getInstance(), "rolestr", "1");
        boolean isShipper = "4".equals(rolestr);
        ivRefreshOnline.clearAnimation();
        // The renewal banner appears only for non-manager accounts outside role "4" that have at
        // least one lapsed car.
        if (!(boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true) && !isShipper) {
            if (stopTxNum > 0) {
                tvTakeMoney.setVisibility(View.VISIBLE);
                String result = "您有" + stopTxNum + "辆车北斗服务超期未续费，请及时续费，以免影响正常使用！";
                tvTakeMoney.setText(result);
            } else {
                tvTakeMoney.setVisibility(View.GONE);
            }
        } else {
            tvTakeMoney.setVisibility(View.GONE);
        }
        tvTitleCompany.setText(orgName);

        Log.e(logTag, "------------setData");
        // Replaces the list with converted copies, so later renames touch the copies and not the
        // presenter's beans.
        carMapBeans.clear();
        carMapBeans.addAll(convertCarPositions(data));

        // The argument true keeps the my-location layer while every other marker is removed before
        // the clusters are refreshed.
        aMap.clear(true);

        //展示车辆数量
        int total = carMapBeans.size();
        // Every car counts toward the online total, including cars without a position. For
        // example, 10 cars with 6 online and 2 at zero coordinates show "在线车辆:6/10", while 8 cars
        // are clustered.
        int onlineCount = 0;
        List<ClusterItem> items = new ArrayList<>();
        for (int i = 0; i < carMapBeans.size(); ++i) {
            CarMapBean carMapBean = carMapBeans.get(i);
            if (carMapBean.isOnline()) {
                ++onlineCount;
            }

            //演示账号车牌号自动调整
            if (isShipper) {
                carMapBean.setPlateNum("演演示车辆");
            }

            // A car with a zero latitude or longitude is counted but not placed on the map.
            if (carMapBean.getLastLatitude() == 0 || carMapBean.getLastLongitude() == 0) {
                continue;
            }
            items.add(carMapBean);
        }
        String result = "在线车辆:" + onlineCount + "/" + total;
        tvStatus.setText(result);

        Log.e("list:", "------------------" + items.toString());
        // The overlay is created once with a 100 dp distance. Its final flag is false below 50
        // cars and true from 50 up, and later loads pass new items through updataData instead.
        if (clusterOverlay == null) {
            clusterOverlay = new ClusterOverlay(aMap, items,
                    dpToPx(Objects.requireNonNull(getContext()), 100),
                    carMapBeans.size() < 50 ? false : true);
            clusterOverlay.setOnClusterClickListener(this);
        } else {
            clusterOverlay.updataData(items, carMapBeans.size() < 50 ? false : true);
        }

        //自动将视图设置到中国的视角
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.03333, 103.73333), 4));
    }

    /**
     * Every call with true cancels any pending hide and posts a new 3-second hide, so each
     * message stays visible for the full 3 seconds.
     */
    public final void setWarningVisible(boolean visible) {
        if (visible) {
            tvWarningMsg.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideWarningTask);
            // Also removes a message 0 that an earlier run of the task has already queued.
            handler.removeMessages(0);
            handler.postDelayed(hideWarningTask, 3000);
        } else {
            tvWarningMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards to the listener given to newInstance. A found value of false with a null item means
     * the selection is cleared.
     */
    public final void notifyItemSelected(boolean found, ClusterItem itemFound) {
        if (listener != null) {
            listener.notifyItemSelected(found, itemFound);
        }
    }

    @Override
    public void showLastMessage(String applyId) {
        if (applyListDialog == null || !applyListDialog.isShowing()) {
            return;
        }

        TeamApplyListDialog.TeamApplyAdapter adapter = applyListDialog.getAdapter();
        List<TeamApplyEntity> items = adapter.getData();

        int changePosition = -1;
        for (int i = 0; i < items.size(); ++i) {
            if (TextUtils.equals(items.get(i).getId(), applyId)) {
                items.get(i).setPassed(true);
                changePosition = i;
                break;
            }
        }

        if (changePosition != -1) {
            adapter.notifyItemChanged(changePosition);
        }
    }

    @Override
    public void showMessages(List<MessageResponse.Message> datas) {
        boolean isPopMsg = true;
        MessageResponse.Message result = new MessageResponse.Message();
        for (MessageResponse.Message entity : datas) {
            if ("管车提醒".equals(entity.getDesc())) {
                isPopMsg = false;
                result = entity;
                break;
            }
        }

        if (isPopMsg) {
            ToastUtils.showShort("请刷新数据");
            return;
        }
        Intent intent = new Intent(getContext(), NoticeListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("notice_type", result.getType());
        intent.putExtra("notice_name", result.getDesc());
        intent.putExtra("notice_icon", result.getIcon());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onApplyRefused(String applyId) {

    }

    public final void hideNoBindTip() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        relaNoBindTip.setVisibility(View.GONE);
    }

    /**
     * Stops the refresh spin here too, so it also ends on loads that never reach showMapCars.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        ivRefreshOnline.clearAnimation();

    }

    @Override
    public void showLoadings(String loading) {
    }

    @Override
    public void hideLoadings() {
    }

    @Override
    public void showStatus(List<ServiceStatusBean> serviceStatusListRaw) {
        // Replaces the contents in place rather than the list object, and marks the first entry
        // selected. The server list must therefore hold at least one entry.
        serviceStatusList.clear();
        serviceStatusList.addAll(serviceStatusListRaw);
        serviceStatusList.get(0).setSelected(true);
        showFilterPopup(tvServiceStatus, 0, tvServiceStatus);
    }

    public final void hideNoRecordTip() {
        releNoRecordTip.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh bean per source car, with its GPS position converted to the map's coordinate
     * system. Only the id, online flag, plate and rotation are copied, and an empty input gives an
     * empty list.
     */
    public final List<CarMapBean> convertCarPositions(List<CarMapBean> sourceBeans) {
        List<CarMapBean> carMapBeans = new ArrayList<>();
        for (CarMapBean mapBean : sourceBeans) {
            CarMapBean convertBean = new CarMapBean();
            LatLng sourceLatLng = new LatLng(mapBean.getLastLatitude(), mapBean.getLastLongitude());
            // A new converter is made for each car, and it needs a context, so this must run while
            // the fragment is attached.
            CoordinateConverter converter = new CoordinateConverter(getContext());
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(sourceLatLng);
            LatLng targetLatLng = converter.convert();
            double lat = targetLatLng.latitude;
            double lng = targetLatLng.longitude;

            convertBean.setLastLatitude(lat);
            convertBean.setLastLongitude(lng);
            convertBean.setCarId(mapBean.getCarId());
            convertBean.setOnline(mapBean.isOnline());
            convertBean.setPlateNum(mapBean.getPlateNum());
            convertBean.setRotation(mapBean.getRotation());

            carMapBeans.add(convertBean);
        }

        return carMapBeans;
    }

    /**
     * Reports "nothing selected" to the listener.
     */
    public final void clearSelectedItem() {
        notifyItemSelected(false, null);
    }

    @SuppressLint("AutoDispose")
    public final void subscribeOrgIdEvent() {
        orgIdSubscription = RxBus.getRxBus().toEvent(UpdateOrgIdEvent.class)
                .subscribe(tleCompanyEvent -> {
                    if (null != tleCompanyEvent) {
                        orgId = tleCompanyEvent.getSelectCompanyBean().getOrgId();
                        loadCarData();
                    }
                });
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        int count = clusterItems.size();
        Log.e(logTag, "onClick--" + count);

        LatLng latLng = marker.getPosition();

        //如果只有一个,直接显示详情
        if (1 == count) {
            notifyItemSelected(true, clusterItems.get(0));
            float zoom = aMap.getCameraPosition().zoom;
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));//地图级别
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem item : clusterItems) {
                builder.include(item.getPosition());
            }
            LatLngBounds bounds = builder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters the warning receiver. requireNonNull throws if the fragment is no longer
        // attached to a context.
        super.onDestroy();
        if (orgIdSubscription != null && !orgIdSubscription.isDisposed()) {
            orgIdSubscription.dispose();
        }

        if (receiver != null) {
            Objects.requireNonNull(getContext()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onDestroyView() {
        // Tears down the map view, the drawing thread and the overlay, and disposes the
        // organization subscription.
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        stopDrawing();

        if (clusterOverlay != null) {
            clusterOverlay.onDestroy();
        }

        if (orgIdSubscription != null && !orgIdSubscription.isDisposed()) {
            orgIdSubscription.dispose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            Map<String, String> params = new HashMap<>();
            String serviceStatus = tvServiceStatus.getText().toString();
            if ("服务状态".equals(serviceStatus)) {
                serviceStatus = "全部";
            }
            String onlineStatus = tvOnlineStatus.getText().toString();
            if ("在线状态".equals(onlineStatus)) {
                onlineStatus = "全部";
            }
            String tiredStatus = tvTiredStatus.getText().toString();
            if ("疲劳状态".equals(tiredStatus)) {
                tiredStatus = "全部";
            }
            String result = tvTitleCompany.getText().toString() +
                    "、" + serviceStatus +
                    "、" + onlineStatus +
                    "、" + tiredStatus;
            params.put("screeningCriteria", result);
            UmengTracker.getInstance().trackPageViewWithParams(Objects.requireNonNull(PageName.secondaryPageNames.get(ControllerFragment.class)).pageName, params);
        } else {
            UmengTracker.getInstance().savePageStartTimeByName(Objects.requireNonNull(PageName.secondaryPageNames.get(ControllerFragment.class)).pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view has to receive the fragment's pause and resume calls to manage its own
        // rendering.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        UmengTracker.getInstance().savePageStartTimeByName(Objects.requireNonNull(PageName.secondaryPageNames.get(ControllerFragment.class)).pageName);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void showApplyList(List<TeamApplyEntity> data) {
        if (data != null && !data.isEmpty()) {
            applyListDialog.setList(data);
            applyListDialog.show();
        }

    }

    /**
     * 初始化地图
     */
    public final void initMap() {
        //地图合规设置，隐私协议设置
        NaviSetting.updatePrivacyShow(getContext(), true, true);
        NaviSetting.updatePrivacyAgree(getContext(), true);

        // getMap runs only once per fragment. The camera then goes to the last known location at
        // zoom 16, or to the fallback view at zoom 4.
        if (this.aMap == null) {
            this.aMap = mMapView.getMap();
        }
        mMapView.setFocusable(true);
        mMapView.setFocusableInTouchMode(true);

        mMapView.requestFocus();
        mMapView.requestFocusFromTouch();

        //初始化地址
        Log.d(logTag, "位置是---" + AppContext.lastLocation);
        if (AppContext.lastLocation != null) {
            this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude()), 16));  //视图移至经纬度的位置
        } else {
            this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.03333, 103.73333), 4));
        }

        //设置地图默认的按钮和地图控件
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Creates an empty service list for showStatus to fill and builds the two fixed lists.
     */
    public final void initStatusLists() {
        serviceStatusList = new ArrayList<>();

        initOnlineStatusList();
        initTiredStatusList();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Receives car selections from cluster taps, and clears from searches, filters and map taps.
     */
    public interface ClusterSelectListener {
        void notifyItemSelected(boolean found, ClusterItem itemFound);
    }

    /**
     * Parses the JSON extra into a warning bean. A missing bean or empty text hides the line;
     * otherwise the text shows and hides itself after 3 seconds.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            //处理接受到的广播
            String extra = intent.getStringExtra("homeWarningText");
            WarnningMsgBean warnningMsgBean = new JsonParser().fromJson(extra, WarnningMsgBean.class);
            String msg = "";
            if (warnningMsgBean == null || StringUtils.isNullStr(warnningMsgBean.getShowMsg())) {
                msg = "";
            } else {
                msg = warnningMsgBean.getShowMsg();
            }
            tvWarningMsg.setText(msg);
            setWarningVisible(!StringUtils.isNullStr(msg));
        }
    }

    /**
     * Listens for the "homeWarningText" action, and not-exported registration lets only this app's
     * broadcasts through. Registration is skipped when no context is attached.
     */
    public final void registerWarningReceiver() {
        //注册监听
        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("homeWarningText"); //只接收该Action的广播
        if (getContext() != null) {
            getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
    }
}
