/*
 * Wires MainActivity's views and click handling from a root view, and later tears that wiring
 * down. The constructor looks up each view by resource ID and assigns it to a typed field on the
 * activity. For clickable views it also installs a debounced listener that forwards the click to
 * the activity's single onClick(View), which must tell views apart by the View it receives. unbind
 * reverses this in a fixed order: it clears the stored target, nulls the activity's fields, then
 * removes each listener and drops the references held here. A binding is meant to be built once
 * and unbound once.
 */
package com.nd.truck.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.nd.truck.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind; a null value is how unbind detects
     * that it has already run.
     */
    public MainActivity target;

    /**
     * These View fields hold each clickable view so unbind can remove its listener. They are
     * separate from the activity's typed fields, and they are the only reference kept for
     * the monitor, car team and mine tabs.
     */
    public View lineCarInfoView;

    public View ivRefreshView;

    public View ivCloseView;

    public View tvDriverHistoryView;

    public View tvCallView;

    public View tvNavigationView;

    public View tvFollowView;

    public View tvSharePositionView;

    public View tvMoreView;

    public View llThirdView;

    public View clickViewOne;

    public View clickViewTwo;

    public View clickViewThree;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Display-only views: they are assigned to the activity with no listener, so unbind only
        // has to null them.
        target.tvConctroller = Utils.findRequiredViewAsType(source, R.id.tv_conctroller, "field 'tvConctroller'", TextView.class);
        target.tvCarTeam = Utils.findRequiredViewAsType(source, R.id.tv_carTeam, "field 'tvCarTeam'", TextView.class);
        target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
        target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
        // viewDot is looked up without a typed cast, so any View subclass with this ID is
        // accepted.
        target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);

        // Clickable views take three steps. The view is found once, then cast for the activity's
        // typed field, so one instance serves both the field and the listener. An untyped copy is
        // kept here because unbind nulls the activity's field before it removes listeners.
        View view = Utils.findRequiredView(source, R.id.line_car_info, "field 'lineCarInfo' and method 'onClick'");
        target.lineCarInfo = Utils.castView(view, R.id.line_car_info, "field 'lineCarInfo'", LinearLayout.class);
        lineCarInfoView = view;
        // Each debounced listener forwards to the same onClick and passes the clicked view, so the
        // activity branches on which view it got.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Same find, cast, keep and listen sequence as the car info row, here for the refresh
        // image.
        View viewRefresh = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClick'");
        target.ivRefresh = Utils.castView(viewRefresh, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        ivRefreshView = viewRefresh;
        viewRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View viewClose = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(viewClose, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = viewClose;
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Vehicle details and the red tip indicators are bound for display only, with no
        // listeners.
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tvCarNum'", TextView.class);
        target.tvCarOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_onlineStatus, "field 'tvCarOnlineStatus'", TextView.class);
        target.tvDayMile = Utils.findRequiredViewAsType(source, R.id.tv_dayMile, "field 'tvDayMile'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceId, "field 'tvDeviceId'", TextView.class);
        target.tvSim = Utils.findRequiredViewAsType(source, R.id.tv_sim, "field 'tvSim'", TextView.class);
        target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
        target.tvInfoCarTeam = Utils.findRequiredViewAsType(source, R.id.tv_info_carTeam, "field 'tvInfoCarTeam'", TextView.class);
        target.tvLastAddress = Utils.findRequiredViewAsType(source, R.id.tv_lastAddress, "field 'tvLastAddress'", TextView.class);
        target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'tvLastTime'", TextView.class);
        target.tvCompassEndTime = Utils.findRequiredViewAsType(source, R.id.tv_compassEndTime, "field 'tvCompassEndTime'", TextView.class);
        target.tvSafeEndTime = Utils.findRequiredViewAsType(source, R.id.tv_safeEndTime, "field 'tvSafeEndTime'", TextView.class);
        target.tvYearSafeEndTime = Utils.findRequiredViewAsType(source, R.id.tv_yearSafeEndTime, "field 'tvYearSafeEndTime'", TextView.class);
        target.ivRedTip = Utils.findRequiredViewAsType(source, R.id.iv_redTip, "field 'ivRedTip'", ImageView.class);
        target.tvRedTipShow = Utils.findRequiredViewAsType(source, R.id.tv_redTip_show, "field 'tvRedTipShow'", TextView.class);
        target.ivRedTipRenewflag = Utils.findRequiredViewAsType(source, R.id.iv_redTip_renewflag, "field 'ivRedTipRenewflag'", ImageView.class);
        target.ivRedTipAnnualflag = Utils.findRequiredViewAsType(source, R.id.iv_redTip_annualflag, "field 'ivRedTipAnnualflag'", ImageView.class);

        // Action row under the vehicle details: each of these views is both a typed activity field
        // and a click source, all routed to the one onClick.
        View view1 = Utils.findRequiredView(source, R.id.tv_driver_history, "field 'tvDriverHistory' and method 'onClick'");
        target.tvDriverHistory = Utils.castView(view1, R.id.tv_driver_history, "field 'tvDriverHistory'", TextView.class);
        tvDriverHistoryView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
        target.tvCall = Utils.castView(view2, R.id.tv_call, "field 'tvCall'", TextView.class);
        tvCallView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onClick'");
        target.tvNavigation = Utils.castView(view3, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
        tvNavigationView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
        target.tvFollow = Utils.castView(view4, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        tvFollowView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.tv_share_position, "field 'tvSharePosition' and method 'onClick'");
        target.tvSharePosition = Utils.castView(view5, R.id.tv_share_position, "field 'tvSharePosition'", TextView.class);
        tvSharePositionView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
        target.tvMore = Utils.castView(view6, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description says ll_third with an underscore because that is the activity's field
        // name. That text is what appears in the exception if the view is missing or is not a
        // LinearLayout.
        View view7 = Utils.findRequiredView(source, R.id.ll_third, "field 'll_third' and method 'onClick'");
        target.ll_third = Utils.castView(view7, R.id.ll_third, "field 'll_third'", LinearLayout.class);
        llThirdView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The tab containers are looked up with a method-only description, so a missing ID
        // produces an error that names onClick rather than a field; only the raw View is needed to
        // attach the listener.
        View view8 = Utils.findRequiredView(source, R.id.ll_tab_conctroller, "method 'onClick'");
        clickViewOne = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view9 = Utils.findRequiredView(source, R.id.ll_tab_car_team, "method 'onClick'");
        clickViewTwo = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view10 = Utils.findRequiredView(source, R.id.ll_tab_mine, "method 'onClick'");
        clickViewThree = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing this.target before anything else makes every later call hit the null check and
     * throw IllegalStateException. The field and listener clearing that follows therefore runs
     * only on the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every activity field the constructor assigned, so the activity stops holding views
        // from the torn-down layout. The tab containers never had activity fields, so they do not
        // appear here.
        target.tvConctroller = null;
        target.tvCarTeam = null;
        target.tvThird = null;
        target.tvMine = null;
        target.viewDot = null;
        target.llBottom = null;
        target.lineCarInfo = null;
        target.ivRefresh = null;
        target.ivClose = null;
        target.tvCarNum = null;
        target.tvCarOnlineStatus = null;
        target.tvDayMile = null;
        target.tvSpeed = null;
        target.tvDeviceId = null;
        target.tvSim = null;
        target.tvNamePhone = null;
        target.tvInfoCarTeam = null;
        target.tvLastAddress = null;
        target.tvLastTime = null;
        target.tvCompassEndTime = null;
        target.tvSafeEndTime = null;
        target.tvYearSafeEndTime = null;
        target.ivRedTip = null;
        target.tvRedTipShow = null;
        target.ivRedTipRenewflag = null;
        target.ivRedTipAnnualflag = null;
        target.tvDriverHistory = null;
        target.tvCall = null;
        target.tvNavigation = null;
        target.tvFollow = null;
        target.tvSharePosition = null;
        target.tvMore = null;
        target.ll_third = null;

        // Listeners are removed through the copies kept here, since the activity's fields are
        // already null. Each listener is removed before its reference is dropped. After a
        // constructor that completed, none of these copies is null.
        lineCarInfoView.setOnClickListener(null);
        lineCarInfoView = null;
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvDriverHistoryView.setOnClickListener(null);
        tvDriverHistoryView = null;
        tvCallView.setOnClickListener(null);
        tvCallView = null;
        tvNavigationView.setOnClickListener(null);
        tvNavigationView = null;
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        tvSharePositionView.setOnClickListener(null);
        tvSharePositionView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        llThirdView.setOnClickListener(null);
        llThirdView = null;
        // The tab listeners are removed last, in the same order they were installed.
        clickViewOne.setOnClickListener(null);
        clickViewOne = null;
        clickViewTwo.setOnClickListener(null);
        clickViewTwo = null;
        clickViewThree.setOnClickListener(null);
        clickViewThree = null;

    }
}
