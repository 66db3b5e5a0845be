/*
 * Binds the views of HomeRecordFragment's layout to its public fields and later clears them. The
 * constructor looks up each id in the given root view and assigns the match, cast to the field's
 * type, to the fragment; unbind sets the same fields back to null. The constructor must run on the
 * UI thread before the fragment touches any of these fields, and unbind may run only once per
 * binding.
 */
package com.nd.truck.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.stx.xhb.androidx.XBanner;

/**
 * Implements ButterKnife's Unbinder, so the caller keeps this object to release the views when the
 * fragment's view goes away.
 */
public class HomeRecordFragment_ViewBinding implements Unbinder {

  /**
   * The fragment whose fields are filled; set to null by unbind to mark the binding as cleared.
   */
  public HomeRecordFragment target;

  @UiThread
  public HomeRecordFragment_ViewBinding(HomeRecordFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception naming the field when the id is missing
    // or of another type, so a layout change without a matching field change breaks here rather
    // than later.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.cardViewHomeTitle = Utils.findRequiredViewAsType(source, R.id.card_view_home_title, "field 'cardViewHomeTitle'", RelativeLayout.class);
    target.cardNewAdd = Utils.findRequiredViewAsType(source, R.id.card_new_add, "field 'cardNewAdd'", RelativeLayout.class);
    target.tvRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_time, "field 'tvRefreshTime'", TextView.class);
    target.tvRefreshNewAddTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_new_add_time, "field 'tvRefreshNewAddTime'", TextView.class);
    target.tvRefreshOfflineTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_offline_time, "field 'tvRefreshOfflineTime'", TextView.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvRunNum = Utils.findRequiredViewAsType(source, R.id.tv_run_num, "field 'tvRunNum'", TextView.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    target.tvDayMiles = Utils.findRequiredViewAsType(source, R.id.tv_day_miles, "field 'tvDayMiles'", TextView.class);
    target.tvYearAdd = Utils.findRequiredViewAsType(source, R.id.tv_year_add, "field 'tvYearAdd'", TextView.class);
    target.tvMonthAdd = Utils.findRequiredViewAsType(source, R.id.tv_month_add, "field 'tvMonthAdd'", TextView.class);
    target.tvWeekAdd = Utils.findRequiredViewAsType(source, R.id.tv_week_add, "field 'tvWeekAdd'", TextView.class);
    target.tvOfflineWeekBelow = Utils.findRequiredViewAsType(source, R.id.tv_offline_week_below, "field 'tvOfflineWeekBelow'", TextView.class);
    target.tvOfflineWeekMonth = Utils.findRequiredViewAsType(source, R.id.tv_offline_week_month, "field 'tvOfflineWeekMonth'", TextView.class);
    target.tvOfflineMonthAbove = Utils.findRequiredViewAsType(source, R.id.tv_offline_month_above, "field 'tvOfflineMonthAbove'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivCloseTip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'ivCloseTip'", ImageView.class);
    target.relaNoBindTip = Utils.findRequiredViewAsType(source, R.id.rela_no_bind_tip, "field 'relaNoBindTip'", RelativeLayout.class);
    target.tvBindCar = Utils.findRequiredViewAsType(source, R.id.tv_bind_car, "field 'tvBindCar'", TextView.class);
    target.releNoRecordTip = Utils.findRequiredViewAsType(source, R.id.rele_no_record_tip, "field 'releNoRecordTip'", RelativeLayout.class);
    target.tvWarningMsg = Utils.findRequiredViewAsType(source, R.id.tv_warning_msg, "field 'tvWarningMsg'", TextView.class);
    target.tvNoBindRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_bind_record, "field 'tvNoBindRecord'", TextView.class);
    // After this line every @BindView field of the fragment is set, which initView needs before
    // adding listeners.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  /**
   * Callers overriding this must call super so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeRecordFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the check above.
    this.target = null;

    // Nulling each field drops the fragment's references to the old views, so they can be
    // collected while the fragment itself lives on.
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.cardViewHomeTitle = null;
    target.cardNewAdd = null;
    target.tvRefreshTime = null;
    target.tvRefreshNewAddTime = null;
    target.tvRefreshOfflineTime = null;
    target.xbanner = null;
    target.tvCarNum = null;
    target.tvRunNum = null;
    target.tvOnlineNum = null;
    target.tvDayMiles = null;
    target.tvYearAdd = null;
    target.tvMonthAdd = null;
    target.tvWeekAdd = null;
    target.tvOfflineWeekBelow = null;
    target.tvOfflineWeekMonth = null;
    target.tvOfflineMonthAbove = null;
    target.ivClose = null;
    target.ivCloseTip = null;
    target.relaNoBindTip = null;
    target.tvBindCar = null;
    target.releNoRecordTip = null;
    target.tvWarningMsg = null;
    target.tvNoBindRecord = null;
    target.tvUnit = null;
  }
}
