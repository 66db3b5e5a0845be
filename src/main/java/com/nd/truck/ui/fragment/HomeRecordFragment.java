/*
 * Drives the home vehicle-monitoring screen. It asks HomePresenter for home data, writes the
 * returned counts and mileage into the bound views, and then asks the presenter for banners. A
 * reload comes from the first onResume, a pull on the SwipeRefreshLayout, a tap on any of the
 * three refresh-time labels, or a RefreshEvent on RxBus naming this tab. Results arrive through
 * the HomeView callbacks; a tap on the warning label asks for messages, and showMessages opens the
 * notice list from one of them. A broadcast receiver fills the warning label from a JSON extra,
 * and shared preferences hold the role flag and whether the first-open tips may still show.
 */
package com.nd.truck.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseFragment;
import com.nd.truck.data.network.bean.BannerResponse;
import com.nd.truck.data.network.bean.CarDataBean;
import com.nd.truck.data.network.bean.MessageResponse;
import com.nd.truck.model.RefreshEvent;
import com.nd.truck.model.WarnningMsgBean;
import com.nd.truck.ui.personal.car.addcar.AddCarNewActivity;
import com.nd.truck.ui.personal.notice.NoticeListActivity;
import com.nd.truck.ui.web.WebActivity;
import com.nd.truck.utils.statistics.PageName;
import com.nd.truck.widget.RoundImageView;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import truck.home.HomePresenter;
import truck.home.HomeView;
import app.util.ClickUtils;
import app.statistics.UmengTracker;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 首页-车辆监控
 */
public class HomeRecordFragment extends BaseFragment<HomePresenter> implements HomeView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The three refresh-time labels show the same timestamp from CarDataBean.getTime(), and each
     * also works as a manual refresh button.
     */
    @BindView(R.id.tv_refresh_time)
    public TextView tvRefreshTime;
    @BindView(R.id.tv_refresh_new_add_time)
    public TextView tvRefreshNewAddTime;
    @BindView(R.id.tv_refresh_offline_time)
    public TextView tvRefreshOfflineTime;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    /**
     * Pull-to-refresh container; this fragment is its OnRefreshListener, and setScrollViewListener
     * turns it on and off by scroll position.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.card_view_home_title)
    public RelativeLayout cardViewHomeTitle;

    @BindView(R.id.card_new_add)
    public RelativeLayout cardNewAdd;

    @BindView(R.id.xbanner)
    public XBanner xbanner;

    @BindView(R.id.tv_car_num)
    public TextView tvCarNum;
    @BindView(R.id.tv_run_num)
    public TextView tvRunNum;
    @BindView(R.id.tv_online_num)
    public TextView tvOnlineNum;
    @BindView(R.id.tv_day_miles)
    public TextView tvDayMiles;
    @BindView(R.id.tv_year_add)
    public TextView tvYearAdd;
    @BindView(R.id.tv_month_add)
    public TextView tvMonthAdd;
    @BindView(R.id.tv_week_add)
    public TextView tvWeekAdd;
    @BindView(R.id.tv_offline_week_below)
    public TextView tvOfflineWeekBelow;
    @BindView(R.id.tv_offline_week_month)
    public TextView tvOfflineWeekMonth;
    @BindView(R.id.tv_offline_month_above)
    public TextView tvOfflineMonthAbove;

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_close_tip)
    public ImageView ivCloseTip;
    @BindView(R.id.rela_no_bind_tip)
    public RelativeLayout relaNoBindTip;
    @BindView(R.id.tv_bind_car)
    public TextView tvBindCar;
    @BindView(R.id.rele_no_record_tip)
    public RelativeLayout releNoRecordTip;
    @BindView(R.id.tv_warning_msg)
    public TextView tvWarningMsg;
    @BindView(R.id.tv_no_bind_record)
    public TextView tvNoBindRecord;

    @BindView(R.id.tv_unit)
    public TextView tvUnit;

    /**
     * Starts false so only the first onResume loads data; later resumes rely on pull, tap or RxBus
     * refreshes.
     */
    public boolean firstResume;

    /**
     * 是否为管理员角色
     */
    public boolean isManagerRole = true;
    /**
     * 管车提醒消息
     */
    public MessageResponse.Message noticeMessage = new MessageResponse.Message();

    /**
     * Subscription to RefreshEvent on RxBus, held so onDestroy can dispose it.
     */
    public Disposable refreshSubscription;
    /**
     * Registered in initView and unregistered in onDestroy, so it lives for the whole fragment,
     * not only while it is visible.
     */
    public MyBroadcastReceiver warningReceiver; // 预警提醒广播

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_home_record, null);
    }

    @SuppressLint("AutoDispose")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The "role" preference defaults to true, so with nothing stored the user is treated as a
        // manager and the new-add card is hidden.
        isManagerRole = (Boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true);
        setScrollViewListener();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        swipeRefreshLayout.setOnRefreshListener(this);
        //点击事件
        tvRefreshTime.setOnClickListener(v -> {
            // Each label ignores taps that ClickUtils.isFastClick reports as too quick, so
            // repeated taps do not start overlapping loads.
            if (ClickUtils.isFastClick()) {
                return;
            }
            refreshCarData();
        });
        tvRefreshNewAddTime.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            refreshCarData();
        });
        tvRefreshOfflineTime.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            refreshCarData();
        });
        ivClose.setOnClickListener(v -> hideNoBindTip());
        tvBindCar.setOnClickListener(v -> openAddCar());
        tvWarningMsg.setOnClickListener(v -> getWarningMsg());
        ivCloseTip.setOnClickListener(v -> hideNoRecordTip());
        // The warning label starts hidden; only the receiver can show it, once a non-empty message
        // arrives.
        setWarningVisible(false);
        // Must run after isManagerRole is read above, since it picks the card's visibility from
        // that flag.
        updateNewAddCard();
        // 收到首页刷新事件时刷新车辆数据
        refreshSubscription = RxBus.getRxBus().toEvent(RefreshEvent.class).subscribe(event -> {
            if (event != null) {
                // Only events for the "main_frag_home_record" tab reload this page; events for
                // other tabs are ignored.
                if ("main_frag_home_record".equals(event.getRefreshTab())) {
                    refreshCarData();
                }
            }
        });
        // 注册预警广播
        warningReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("homeWarningText");
        // Only broadcasts with the "homeWarningText" action reach MyBroadcastReceiver, and the
        // flag keeps the receiver from being exported to other apps.
        context.registerReceiver(warningReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void setScrollViewListener() {
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // SwipeRefreshLayout嵌套ScrollView下拉刷新处理
            if (!swipeRefreshLayout.isRefreshing()) {
                // Swipe-to-refresh is enabled only at the very top (scrollY 0), so a downward drag
                // inside the scrolled content scrolls it instead of starting a refresh. The state
                // is left alone while a refresh runs, so the spinner is not cut off mid-load.
                swipeRefreshLayout.setEnabled(scrollY == 0);
            }
        });
    }

    @Override
    public void onHomeDataFailed() {
        // Only stops the spinner; the views keep whatever data they showed before.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showCarData(CarDataBean bean) {
        swipeRefreshLayout.setRefreshing(false);
        // The banners are requested only after car data arrives, so a failed data load also skips
        // the banner request.
        fillCarData(bean);
        // 加载活动消息
        loadNotices();
    }

    @Override
    public void showBanners(List<BannerResponse.BannerItem> bannerItems) {
        // 初始化banner
        xbanner.setAutoPlayAble(bannerItems.size() > 1);
        xbanner.a(R.layout.banner_img_layout, bannerItems);
        xbanner.a((banner, model, view, position) -> {
            RoundImageView imageView = view.findViewById(R.id.iv_image);
            BannerResponse.BannerItem item = (BannerResponse.BannerItem) model;
            // Loads the item's first picture into the page's RoundImageView, center-cropped, with
            // a placeholder color while loading and full disk caching.
            Glide.with(Objects.requireNonNull(getActivity())).load(UrlUtils.getLoadUrl(item.getPictureFirst())).centerCrop().placeholder(R.color.placeholder_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        });
        // 设置滚动动画
        xbanner.setPageTransformer(Transformer.Default);
        //设置点击事件
        xbanner.setOnItemClickListener((banner, model, view, position) -> {
            BannerResponse.BannerItem item = (BannerResponse.BannerItem) model;
            // Only items tagged 1 open their URL in WebActivity; a tap on any other item does
            // nothing.
            if (item.getTag() == 1) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(WebActivity.URL, item.getUrl());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showMessages(List<MessageResponse.Message> list) {
        // 取出管车提醒的数据跳转
        noticeMessage = null;
        // Takes the first message whose description is "管车提醒"; noticeMessage was reset to null
        // just above, so a list without one ends in the toast below.
        for (MessageResponse.Message message : list) {
            if ("管车提醒".equals(message.getDesc())) {
                noticeMessage = message;
                break;
            }
        }
        if (null == noticeMessage) {
            ToastUtils.showShort("请刷新数据");
            return;
        }
        // The notice list screen gets the type, name and icon of the chosen message as intent
        // extras.
        Intent intent = new Intent(context, NoticeListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("notice_type", noticeMessage.getType());
        intent.putExtra("notice_name", noticeMessage.getDesc());
        intent.putExtra("notice_icon", noticeMessage.getIcon());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Writes every counter of the bean into its view and greys out each one equal to "0"; the
     * counts are compared as strings, so only the exact text "0" gets the zero color.
     */
    public final void fillCarData(CarDataBean carDataBean) {
        int colorNormal = getResources().getColor(R.color.colorRecordNormal);
        int colorNot = getResources().getColor(R.color.colorRecordZero);
        tvCarNum.setText(carDataBean.getCarNum());
        tvRunNum.setText(carDataBean.getRunNum());
        tvOnlineNum.setText(carDataBean.getOnlineNum());
        String strRunMile;
        // Totals above 10000 are shown divided by 10000 with two decimals and the unit 万公里; a
        // total of exactly 10000 stays in 公里.
        if (carDataBean.getMileTotal() > 10000) {
            strRunMile = String.format("%.2f", carDataBean.getMileTotal() / 10000);
            tvUnit.setText("万公里");
        } else {
            strRunMile = "" + carDataBean.getMileTotal();
            tvUnit.setText("公里");
        }
        // Keeps at most five characters, e.g. "1234.56" becomes "1234.", which the next step trims
        // to "1234".
        if (strRunMile.length() >= 5) {
            strRunMile = strRunMile.substring(0, 5);
        }
        // 处理以"."结尾以情况
        if (strRunMile.endsWith(".")) {
            // Drops a dangling decimal point left by the five-character cut.
            strRunMile = strRunMile.substring(0, strRunMile.length() - 1);
        }
        tvDayMiles.setText(strRunMile);
        tvRunNum.setTextColor("0".equals(carDataBean.getRunNum()) ? colorNot : colorNormal);
        tvOnlineNum.setTextColor("0".equals(carDataBean.getOnlineNum()) ? colorNot : colorNormal);
        // Mileage is greyed out only when the numeric total is exactly 0.
        tvDayMiles.setTextColor(carDataBean.getMileTotal() == 0 ? colorNot : colorNormal);
        tvYearAdd.setText(carDataBean.getYearAdd());
        tvMonthAdd.setText(carDataBean.getMonthAdd());
        tvWeekAdd.setText(carDataBean.getWeekAdd());
        tvYearAdd.setTextColor("0".equals(carDataBean.getYearAdd()) ? colorNot : colorNormal);
        tvMonthAdd.setTextColor("0".equals(carDataBean.getMonthAdd()) ? colorNot : colorNormal);
        tvWeekAdd.setTextColor("0".equals(carDataBean.getWeekAdd()) ? colorNot : colorNormal);

        tvOfflineWeekBelow.setText(carDataBean.getWeekBelow());
        tvOfflineWeekMonth.setText(carDataBean.getWeekMonth());
        tvOfflineMonthAbove.setText(carDataBean.getMonthAbove());

        tvOfflineWeekBelow.setTextColor("0".equals(carDataBean.getWeekBelow()) ? colorNot : colorNormal);
        tvOfflineWeekMonth.setTextColor("0".equals(carDataBean.getWeekMonth()) ? colorNot : colorNormal);
        tvOfflineMonthAbove.setTextColor("0".equals(carDataBean.getMonthAbove()) ? colorNot : colorNormal);

        tvRefreshTime.setText(carDataBean.getTime());
        tvRefreshNewAddTime.setText(carDataBean.getTime());
        tvRefreshOfflineTime.setText(carDataBean.getTime());

        // 首次进入显示
        boolean first = (Boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "first_open_main", true);
        // The "first_open_main" preference defaults to true and is set to false when either tip is
        // closed, so later fills leave both tips untouched. With no cars the no-bind tip wins;
        // otherwise the no-record tip shows only when the count of cars not using the platform is
        // not "0"; if neither holds, the visibility is left unchanged.
        if (first) {
            if ("0".equals(carDataBean.getCarNum())) {
                relaNoBindTip.setVisibility(View.VISIBLE);
                releNoRecordTip.setVisibility(View.GONE);
            } else if (!"0".equals(carDataBean.getNoCompassNum())) {
                relaNoBindTip.setVisibility(View.GONE);
                releNoRecordTip.setVisibility(View.VISIBLE);
                tvNoBindRecord.setText("您有" + carDataBean.getNoCompassNum() + "辆车不是通过示例车联平台办理入网服务，无法查看车辆定位。如需办理，请联系客服4000000000");
            }
        }
    }

    /**
     * 根据角色显示新增车辆卡片
     */
    public final void updateNewAddCard() {
        // 更新新增车辆卡片显示状态
        cardNewAdd.setVisibility(isManagerRole ? View.GONE : View.VISIBLE);
    }

    /**
     * 加载活动消息
     */
    public final void loadNotices() {
        // Only asks the presenter for banners.
        presenter.loadBanners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscription so refresh events no longer reach a destroyed fragment.
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
        if (warningReceiver != null) {
            // Pairs with the registration in initView; without it the context would keep holding
            // this receiver after the fragment is gone.
            context.unregisterReceiver(warningReceiver);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // The page view is reported when the fragment becomes hidden. It pairs with the start
            // time saved in onResume or when shown.
            UmengTracker.getInstance().trackPageViewWithParams(PageName.secondaryPageNames.get(HomeRecordFragment.class).pageName, new HashMap<>());
        } else {
            // When the fragment is shown again its start time is reset, as in onResume.
            UmengTracker.getInstance().savePageStartTimeByName(PageName.secondaryPageNames.get(HomeRecordFragment.class).pageName);
        }
    }

    /**
     * 刷新车辆数据
     */
    public final void refreshCarData() {
        presenter.loadHomeData();
    }

    @Override
    public void onRefresh() {
        refreshCarData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag flips to true after the first load, so this branch runs once per fragment
        // instance.
        if (!firstResume) {
            refreshCarData();
            firstResume = !firstResume;
        }
        // Runs on every resume, not only the first, so each visit starts a fresh timing.
        UmengTracker.getInstance().savePageStartTimeByName(PageName.secondaryPageNames.get(HomeRecordFragment.class).pageName);
    }

    /**
     * 打开添加车辆页面
     */
    public final void openAddCar() {
        // Uses the same fast-click check as the refresh labels, so a double tap does not open two
        // add-car screens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        startActivity(new Intent(context, AddCarNewActivity.class));
    }

    /**
     * 获取预警消息
     */
    public final void getWarningMsg() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Records a tracking event before asking the presenter for messages; showMessages then
        // picks the notice to open.
        UmengTracker.getInstance().legacyBannerEvent("", "");
        presenter.loadMessage();
    }

    /**
     * 隐藏“未绑定车辆”提示
     */
    public final void hideNoBindTip() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Closing either tip clears "first_open_main" for good, so neither tip is shown by
        // fillCarData afterwards.
        AppSharePreferenceUtil.put(AppContext.getInstance(), "first_open_main", false);
        relaNoBindTip.setVisibility(View.GONE);
    }

    /**
     * 隐藏“车辆未入网”提示
     */
    public final void hideNoRecordTip() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        AppSharePreferenceUtil.put(AppContext.getInstance(), "first_open_main", false);
        releNoRecordTip.setVisibility(View.GONE);
    }

    /**
     * 设置有无预警消息
     */
    public final void setWarningVisible(boolean isVisible) {
        // The role is read again from preferences rather than from isManagerRole, so the label
        // shows only when there is a message and the stored role is true.
        boolean role = (boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true);
        tvWarningMsg.setVisibility(isVisible && role ? View.VISIBLE : View.GONE);
    }

    /**
     * 预警消息广播接收器
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra carries a JSON string that Gson turns into WarnningMsgBean.
            String warnText = intent.getStringExtra("homeWarningText");
            LogUtil.e("warnText: " + warnText);
            WarnningMsgBean bean = new Gson().fromJson(warnText, WarnningMsgBean.class);
            String text = "";
            // A missing bean or a blank show-message gives an empty text, which the next lines use
            // to hide the label.
            if (bean == null || StringUtils.isNullStr(bean.getShowMsg())) {
                text = "";
            } else {
                text = bean.getShowMsg();
            }
            tvWarningMsg.setText(text);
            // The label is visible only while it holds non-empty text, and then only for the
            // manager role.
            setWarningVisible(!StringUtils.isNullStr(text));
        }
    }
}
