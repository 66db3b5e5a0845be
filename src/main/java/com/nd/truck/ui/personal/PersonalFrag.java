/*
 * Shows the personal page, switching between a driver layout and a manager layout according to the
 * stored "role" flag. initView wires the swipe refresh, each tile's click handler and an RxBus
 * subscription; onResume rereads the role, redraws the layout and runs the first load only once.
 * refreshData asks the PersonalPresenter for the user info and car list, which come back through
 * showUserInfo and showCarList, while failures come back through showMessage or showErrorCode.
 * Most click handlers drop repeated taps through ClickUtils.isFastClick and record a tracker event
 * before opening the target screen.
 */
package com.nd.truck.ui.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseFragment;
import com.nd.truck.data.network.bean.UserCenterResponse;
import com.nd.truck.model.RefreshEvent;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.onlineservice.CustomerServiceActivity;
import com.nd.truck.ui.personal.attend.AttendActivity;
import com.nd.truck.ui.personal.car.MyCarActivity;
import com.nd.truck.ui.personal.car.model.CarList;
import com.nd.truck.ui.personal.message.MessageActivity;
import com.nd.truck.ui.personal.oil.OilActivity;
import com.nd.truck.ui.personal.order.OrderActivity;
import com.nd.truck.ui.personal.settings.SettingsActivity;
import com.nd.truck.ui.personal.share.ShareActivity;
import com.nd.truck.ui.pellerio.view.PelleRioActivity;
import com.nd.truck.ui.web.CommonWebViewActivity;
import com.nd.truck.utils.statistics.PageName;

import app.startup.IntentNavigator;
import app.personal.presenter.PersonalPresenter;
import app.personal.presenter.PersonalView;
import app.util.ClickUtils;
import app.statistics.UmengTracker;
import app.dialog.CodeVerifyDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * desc: 个人页
 */
public class PersonalFrag extends BaseFragment<PersonalPresenter> implements PersonalView {

    @BindView(R.id.ll_attend)
    public LinearLayout llAttend;
    @BindView(R.id.ll_like)
    public LinearLayout llLike;
    @BindView(R.id.ll_fans)
    public LinearLayout llFans;
    @BindView(R.id.tv_bepraise)
    public TextView tvBepraise;
    @BindView(R.id.tv_user)
    public TextView tvUser;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_attend)
    public TextView tvAttend;
    @BindView(R.id.tv_news)
    public TextView tvNews;
    @BindView(R.id.rl_news)
    public RelativeLayout rlNews;
    @BindView(R.id.rl_edit)
    public LinearLayout rlEdit;
    @BindView(R.id.myCarListInfoView)
    public TextView myCarListInfoView;

    /**
     * Last user info delivered by the presenter; it stays null until the first showUserInfo call,
     * and the edit button refuses to open settings while it is null.
     */
    public UserCenterResponse.UserInfo userInfo;
    @BindView(R.id.rl_order)
    public RelativeLayout llOrder;
    @BindView(R.id.rl_appbar)
    public AppBarLayout appBar;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_car)
    public RelativeLayout llCar;
    @BindView(R.id.iv_user)
    public ImageView ivUser;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.iv_levellab)
    public ImageView ivLevelLab;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.my_car_list_view)
    public RelativeLayout myCarListView;
    @BindView(R.id.rela_driver)
    public RelativeLayout relaDriver;
    @BindView(R.id.rela_manager)
    public RelativeLayout relaManager;
    @BindView(R.id.drivier_tools)
    public ConstraintLayout toolsLayout;
    @BindView(R.id.ll_driver_tank)
    public LinearLayout ll_driver_tank;
    @BindView(R.id.ll_driver_circle)
    public LinearLayout ll_driver_circle;
    @BindView(R.id.other_title)
    public TextView otherTitle;
    @BindView(R.id.iv_custom)
    public ImageView ivCustom;

    @BindView(R.id.ll_driver_mall)
    public LinearLayout ll_driver_mall;
    @BindView(R.id.ll_more)
    public LinearLayout ll_more;
    @BindView(R.id.ll_driver_integral)
    public LinearLayout ll_driver_integral;
    @BindView(R.id.ll_driver_oil)
    public LinearLayout ll_driver_oil;
    @BindView(R.id.customer_view)
    public RelativeLayout customerView;


    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.tv_company_parent)
    public TextView tvCompanyParent;


    /**
     * Set after the first load in onResume, so later resumes only redraw the layout; further loads
     * come from the swipe gesture or a refresh event.
     */
    public boolean initialLoaded = false;

    /**
     * Copy of the stored "role" preference, defaulting to true; true selects the driver layout and
     * false the manager layout in refreshUI.
     */
    public boolean role = true;

    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.phoneView)
    public TextView phoneView;

    @Override
    public PersonalPresenter createPresenter() {
        return new PersonalPresenter(this);
    }

    /**
     * Toggles two groups of views in opposite directions: when role is true the driver card, tools
     * grid, its title and the car list entry show and the manager card hides; when false the
     * reverse. Callers set role before calling this.
     */
    public final void refreshUI() {
        if (role) {
            relaManager.setVisibility(View.GONE);
            relaDriver.setVisibility(View.VISIBLE);
            toolsLayout.setVisibility(View.VISIBLE);
            otherTitle.setVisibility(View.VISIBLE);
            myCarListView.setVisibility(View.VISIBLE);
        } else {
            relaManager.setVisibility(View.VISIBLE);
            relaDriver.setVisibility(View.GONE);
            toolsLayout.setVisibility(View.GONE);
            otherTitle.setVisibility(View.GONE);
            myCarListView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Reports the page view on leaving, using the start time saved in onResume or when shown.
            UmengTracker.getInstance().trackPageViewWithParams(PageName.secondaryPageNames.get(PersonalFrag.class).pageName, new HashMap<>());
        } else {
            // Shown again: record a fresh start time so the next hide reports only the time
            // visible from now.
            UmengTracker.getInstance().savePageStartTimeByName(PageName.secondaryPageNames.get(PersonalFrag.class).pageName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume because the stored role can change while this fragment is in the
        // background.
        role = (Boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true);
        refreshUI();
        if (!initialLoaded) {
            this.refreshData();
            initialLoaded = true;
        }
        // Starts the page timer that onHiddenChanged(true) later reports.
        UmengTracker.getInstance().savePageStartTimeByName(PageName.secondaryPageNames.get(PersonalFrag.class).pageName);
    }

    /**
     * Fires both presenter requests without waiting; each answer arrives separately through
     * showUserInfo or showCarList, and only showUserInfo and showMessage stop the refresh spinner.
     */
    public final void refreshData() {
        presenter.loadUserInfo();
        presenter.loadCarList();
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters from the XML are not
        // applied at inflation.
        return inflater.inflate(R.layout.frag_personal, null);
    }

    @Override
    public void showUserInfo(UserCenterResponse.UserInfo userInfo) {
        // Kept for the settings screen, which receives it as a serializable extra.
        this.userInfo = userInfo;
        int visibility = View.GONE;
        // Badge rule: 1 to 99 unread shows the count (5 shows "5"), 0 or less hides the badge, and
        // 100 or more shows "99+" (150 shows "99+"). The same visibility drives the dot on the
        // main activity.
        if (userInfo.getUnread() > 0 && userInfo.getUnread() < 100) {
            tvNews.setText(String.valueOf(userInfo.getUnread()));
            visibility = View.VISIBLE;
        } else if (userInfo.getUnread() < 100) {
            visibility = View.GONE;
        } else {
            //显示99+
            tvNews.setText("99+");
            visibility = View.VISIBLE;
        }
        tvNews.setVisibility(visibility);
        // The cast assumes the host is MainActivity; the null check covers an answer arriving
        // after the fragment is detached.
        if(getActivity() != null){
            ((MainActivity)getActivity()).setDotVisibility(visibility);
        }
        tvUser.setText(userInfo.getUsername());
        if (getActivity() != null) {
            GlideUtil.loadProFilePicture(ivUser, userInfo.getHeadImg());
        }
        tvFans.setText(String.valueOf(userInfo.getFans()));
        tvBepraise.setText(String.valueOf(userInfo.getBePraised()));
        tvAttend.setText(String.valueOf(userInfo.getFocus()));
        //1 实习司机  2 新手司机  3 老司机  4 车神
        switch (userInfo.getLevel()) {
            case 2:
                ivLevelLab.setImageResource(R.mipmap.label_xinshou);
                tvLevel.setText("新手司机");
                break;
            case 3:
                ivLevelLab.setImageResource(R.mipmap.label_laosiji);
                tvLevel.setText("老司机");
                break;
            case 4:
                ivLevelLab.setImageResource(R.mipmap.label_cheshen);
                tvLevel.setText("车神");
                break;
            default:
                ivLevelLab.setImageResource(R.mipmap.label_shixi);
                tvLevel.setText("实习司机");
                break;
        }

        // The phone number comes from the app-wide AppContext.userInfo, not from the argument.
        if (AppContext.userInfo != null) {
            // mask the middle digits of the phone number
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < AppContext.userInfo.getPhone().length(); i++) {
                char c = AppContext.userInfo.getPhone().charAt(i);
                // Positions 3 to 6 are replaced, so an 11-digit number such as 12345678901 becomes
                // 123****8901, and a number of three or fewer characters stays unchanged. The
                // masked text fills both the phone view and the name view.
                if (i >= 3 && i <= 6) {
                    c = '*';
                }
                sb.append(c);
            }

            phoneView.setText(sb.toString());
            tvUserName.setText(sb.toString());
        } else {
            phoneView.setText("");
            tvUserName.setText("");
        }
        // Read from preferences again rather than from the role field; company details are written
        // only in the manager role (false), and the views are left untouched for drivers.
        boolean isTruckStore = (boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true);
        if(!isTruckStore){
            tvCompany.setText(userInfo.getCompany());
            String nameParent = "挂靠公司：";
            tvCompanyParent.setText(nameParent + userInfo.getCompanyParent());
        }

        // Ends a pull-to-refresh started by the swipe gesture.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCarList(List<CarList.DataBeanX.DataBean> carLists) {
        // Null and empty lists both show the no-vehicle text; otherwise the count is spliced in,
        // so 3 cars gives "你已添加3辆车".
        if (carLists == null || carLists.size() == 0) {
            myCarListInfoView.setText("你还未添加车辆");
        } else {
            myCarListInfoView.setText("你已添加" + carLists.size() + "辆车");
        }
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Role is read here too because initView runs before onResume and refreshUI needs it.
        role = (Boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Pulling down reloads both the user info and the car list.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshData);
        refreshUI();
        CodeVerifyDialog dialog = new CodeVerifyDialog(context);
        dialog.build();

        // Requires loaded user info, otherwise asks the user to refresh; settings is started for a
        // result with request code 300, which is also passed in the extras as "code".
        rlEdit.setOnClickListener(v -> {
            if (ClickUtils.isFastClick())
                return;
            if (userInfo == null) {
                ToastUtils.showShort("请刷新数据");
                return;
            }
            UmengTracker.getInstance().clickMyEdit();
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", userInfo);
            bundle.putInt("code", 300);
            intent.putExtras(bundle);
            startActivityForResult(intent, 300);
        });
        // AttendActivity serves both lists; the "type" extra selects the following list ("attend")
        // or the followers list ("fans").
        llAttend.setOnClickListener(v -> {
            if (ClickUtils.isFastClick())
                return;
            UmengTracker.getInstance().clickMyFocus();
            Intent intent = new Intent(getActivity(), AttendActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "attend");
            intent.putExtras(bundle);
            startActivity(intent);
        });
        llFans.setOnClickListener(v -> {
            if (ClickUtils.isFastClick())
                return;
            UmengTracker.getInstance().clickMyFans();
            Intent intent = new Intent(getActivity(), AttendActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "fans");
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // Only records the tap; no screen opens and repeated taps are not filtered.
        llLike.setOnClickListener(v -> UmengTracker.getInstance().clickMyGreat());
        rlNews.setOnClickListener(v -> {
            if (ClickUtils.isFastClick())
                return;
            UmengTracker.getInstance().clickMyMessage();
            startActivity(new Intent(getActivity(), MessageActivity.class));
        });

        // openShare applies its own fast-click check.
        ivShare.setOnClickListener(v -> openShare());
        myCarListView.setOnClickListener(v -> {
            if(ClickUtils.isFastClick()){
                return;
            }
            startActivity(new Intent(getActivity(), MyCarActivity.class));
        });

        llOrder.setOnClickListener(v -> {
            if (ClickUtils.isFastClick())
                return;
            UmengTracker.getInstance().clickMyHelp();
            startActivity(new Intent(getActivity(), OrderActivity.class));
        });
        // Swipe refresh is enabled only while the app bar is fully expanded (offset 0); once it
        // collapses the offset turns negative, so a downward drag scrolls the content back instead
        // of triggering a reload.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> mSwipeRefreshLayout.setEnabled(verticalOffset >= 0));

        // Records the tap only; no screen is opened.
        llCar.setOnClickListener(v -> {
            if (ClickUtils.isFastClick())
                return;
            UmengTracker.getInstance().clickMyMoments();
        });

        ivCustom.setOnClickListener(v -> {
            if (ClickUtils.isFastClick())
                return;
            UmengTracker.getInstance().clickMyService();
            startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
        });

        // Fast-click filtering and the login check both happen inside openPelleRio.
        ll_driver_tank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPelleRio();
            }
        });

        ll_driver_oil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                UmengTracker.getInstance().deprecatedEvent();
                // Started through the fragment's context field rather than through the fragment
                // itself.
                Intent intent = new Intent(context, OilActivity.class);
                context.startActivity(intent);
            }
        });


        // Opens the same following list as llAttend and records both the moments event and the
        // follow event.
        ll_driver_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                UmengTracker.getInstance().clickMomentsButton();
                UmengTracker.getInstance().clickMyFocus();
                Intent intent = new Intent(getActivity(), AttendActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "attend");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        customerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                UmengTracker.getInstance().clickMyService();
                startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
            }
        });

        ll_driver_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick())
                    return;
                UmengTracker.getInstance().clickMyLegacy();

                // The page address and the title travel as string extras for
                // CommonWebViewActivity; the target class is set only while the fragment is
                // attached to an activity.
                String loadUrl = "https://app.example/h5/#/integrate?appType=app";
                Intent intent = new Intent();
                if (getActivity() != null) {
                    intent.setClass(getActivity(), CommonWebViewActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putString("loadUrl", loadUrl);
                bundle.putString("title", "我的积分");
                intent.putExtras(bundle);
                startActivity(intent, bundle);
            }
        });

        ll_driver_mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick())
                    return;
                // Asks the presenter for the mall address; the answer arrives in showIntegral,
                // which opens it as a web page.
                UmengTracker.getInstance().clickPointsMall();
                presenter.loadIntegral();
            }
        });
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tap and shows a coming-soon toast; nothing else happens and repeated
                // taps are not filtered.
                UmengTracker.getInstance().noopLegacy();
                ToastUtils.showShort("敬请期待");
            }
        });


        // Any RefreshEvent posted on the RxBus whose tab equals "main_frag_personal" reloads this
        // page; the subscription is kept so onDestroy can dispose it.
        refreshDisposable = RxBus.getRxBus().toEvent(RefreshEvent.class).subscribe(refreshEvent -> {
            if (refreshEvent != null &&
                    "main_frag_personal".equals(refreshEvent.getRefreshTab())) {
                refreshData();
            }
        });
    }

    public final void openShare() {
        if (ClickUtils.isFastClick())
            return;
        startActivity(new Intent(getActivity(), ShareActivity.class));
    }

    /**
     * Opens the tank screen when StringUtils.isNullStr reports a stored token, otherwise the login
     * screen; both are started through the context field.
     */
    public final void openPelleRio() {
        if (ClickUtils.isFastClick())
            return;
        UmengTracker.getInstance().clickTankSecurity();
        Intent mainIntent;
        String token = (String) AppSharePreferenceUtil.get(context, "token", "");
        if (!StringUtils.isNullStr(token)) {
            mainIntent = new Intent(context, PelleRioActivity.class);
            context.startActivity(mainIntent);
        } else {
            mainIntent = new Intent(context, LoginActivity.class);
            context.startActivity(mainIntent);
        }
    }

    /**
     * The error code doubles as the request code and is also passed to the login screen in the
     * "code" extra.
     */
    @Override
    public void showErrorCode(int codeValue) {
        LogUtil.i("toLogin");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", codeValue);
        intent.putExtras(bundle);
        startActivityForResult(intent, codeValue);
    }


    /**
     * Error path for presenter requests: stops the refresh spinner before showing the message.
     */
    @Override
    public void showMessage(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(msg);
    }

    /**
     * Holds the RxBus subscription made in initView; null before initView runs.
     */
    public Disposable refreshDisposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the subscription so later refresh events no longer reach this destroyed
        // fragment.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }



    /**
     * Receives the address requested by the mall tile and opens it titled "积分商城".
     */
    @Override
    public void showIntegral(String info) {
        IntentNavigator.openWebPage(getActivity(), info, "积分商城");
    }
}
