/*
 * Connects FollowCarActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each field's view by id, failing when a required view is missing or has the
 * wrong type, and assigns it straight into the activity's public fields. Five clickable views are
 * kept in their own fields and given a debouncing listener that forwards to target.onClick. unbind
 * reverses this: it nulls the activity's view fields, detaches the listeners and drops the target,
 * and a second call throws IllegalStateException.
 */
package com.nd.truck.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.nd.truck.R;

public class FollowCarActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null value marks the binding as already released.
   */
  public FollowCarActivity target;

  /**
   * The click views are held so unbind can detach their listeners.
   */
  public View viewReport;

  public View viewMore;

  public View viewFleet;

  public View viewCall;

  public View viewTrackTrip;

  @UiThread
  public FollowCarActivity_ViewBinding(final FollowCarActivity target, View source) {
    this.target = target;

    // Reused for each click view in turn before being stored in that view's own field.
    View view;
    // Each lookup names its field in the description, so a missing or wrongly typed view reports
    // which field failed.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.ed_map, "field 'mMapView'", TextureMapView.class);
    target.lineCarInfo = Utils.findRequiredViewAsType(source, R.id.line_car_info, "field 'lineCarInfo'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_online_status, "field 'tvCarOnlineStatus'", TextView.class);
    target.tvDayMile = Utils.findRequiredViewAsType(source, R.id.tv_day_mile, "field 'tvDayMile'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.tvSim = Utils.findRequiredViewAsType(source, R.id.tv_sim, "field 'tvSim'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvInfoCarTeam = Utils.findRequiredViewAsType(source, R.id.tv_info_car_team, "field 'tvInfoCarTeam'", TextView.class);
    target.tvLastAddress = Utils.findRequiredViewAsType(source, R.id.tv_last_address, "field 'tvLastAddress'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvCompassEndTime = Utils.findRequiredViewAsType(source, R.id.tv_compass_end_time, "field 'tvCompassEndTime'", TextView.class);
    target.tvSafeEndTime = Utils.findRequiredViewAsType(source, R.id.tv_safe_end_time, "field 'tvSafeEndTime'", TextView.class);
    target.tvYearSafeEndTime = Utils.findRequiredViewAsType(source, R.id.tv_year_safe_end_time, "field 'tvYearSafeEndTime'", TextView.class);
    target.ivRedTip = Utils.findRequiredViewAsType(source, R.id.iv_red_tip, "field 'ivRedTip'", ImageView.class);
    target.tvRedTipShow = Utils.findRequiredViewAsType(source, R.id.tv_red_tip_show, "field 'tvRedTipShow'", TextView.class);
    target.ivRedTipRenewflag = Utils.findRequiredViewAsType(source, R.id.iv_red_tip_renewflag, "field 'ivRedTipRenewflag'", ImageView.class);
    target.ivRedTipAnnualflag = Utils.findRequiredViewAsType(source, R.id.iv_red_tip_annaulflag, "field 'ivRedTipAnnualflag'", ImageView.class);
    // Clicks pass first through ButterKnife's DebouncingOnClickListener, which drops quick repeats
    // across bound views, and then through onClick's own per-id double-click check.
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'onClick'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same wiring as the report view; onClick tells the five views apart by their id.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fleet, "method 'onClick'");
    viewFleet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_track_trip, "method 'onClick'");
    viewTrackTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCarActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    // After this the activity's view fields are null, so no view method may be called through
    // them.
    target.mMapView = null;
    target.lineCarInfo = null;
    target.ivBack = null;
    target.tvFollow = null;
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

    // Listeners are removed before the references are dropped so the views stop calling back into
    // the activity.
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewFleet.setOnClickListener(null);
    viewFleet = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewTrackTrip.setOnClickListener(null);
    viewTrackTrip = null;
  }
}
