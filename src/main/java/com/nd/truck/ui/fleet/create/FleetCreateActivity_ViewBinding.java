/*
 * Connects FleetCreateActivity to its layout. The constructor looks up each required view in
 * source, stores it in the activity's fields and attaches a click listener that forwards to the
 * activity's single onClick method. Views that carry a listener are also kept in this object's own
 * fields, so unbind can later detach the listeners and null every reference. The constructor runs
 * once after the layout exists, and unbind may run only once after that; a second unbind throws.
 */
package com.nd.truck.ui.fleet.create;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nd.truck.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release the bindings
 * when it is torn down.
 */
public class FleetCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public FleetCreateActivity target;

  /**
   * Each View field below keeps a view that got a click listener, so unbind can remove that
   * listener. Views bound without a listener are not kept here.
   */
  public View rlTruckView;

  public View rlRouteTypeView;

  public View rlOilView;

  public View rlAreaView;

  public View ivReloadView;

  public View tvAddSameRouteView;

  // Views bound only for their click handler
  public View clickOnlyView1;

  public View clickOnlyView2;

  public View clickOnlyView3;

  public View clickOnlyView4;

  public View clickOnlyView5;

  /**
   * Must run on the UI thread with source already holding the inflated layout. Every lookup is
   * required: the first id that is missing, or whose view has another type, aborts binding with an
   * exception whose message includes the quoted description.
   */
  @UiThread
  public FleetCreateActivity_ViewBinding(FleetCreateActivity target, View source) {
    this.target = target;

    View view;
    target.tv_plate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tv_plate'", TextView.class);
    target.et_start = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'et_start'", EditText.class);
    target.et_end = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'et_end'", EditText.class);
    target.ll_locat = Utils.findRequiredViewAsType(source, R.id.ll_locat, "field 'll_locat'", LinearLayout.class);
    target.rv_location = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rv_location'", RecyclerView.class);
    // A clickable view is found once as a plain View and cast for the activity field. The same
    // instance is kept here for listener removal, and the description names both the field and
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_truck, "field 'rl_truck' and method 'onClick'");
    target.rl_truck = Utils.castView(view, R.id.rl_truck, "field 'rl_truck'", RelativeLayout.class);
    rlTruckView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap reaches onClick once. All clickable views share one handler, so onClick
    // must tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_route_type, "field 'rl_route_type' and method 'onClick'");
    target.rl_route_type = Utils.castView(view, R.id.rl_route_type, "field 'rl_route_type'", RelativeLayout.class);
    rlRouteTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_oil, "field 'rl_oil' and method 'onClick'");
    target.rl_oil = Utils.castView(view, R.id.rl_oil, "field 'rl_oil'", RelativeLayout.class);
    rlOilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_oil = Utils.findRequiredViewAsType(source, R.id.iv_oil, "field 'iv_oil'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rl_area' and method 'onClick'");
    target.rl_area = Utils.castView(view, R.id.rl_area, "field 'rl_area'", RelativeLayout.class);
    rlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_area = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'iv_area'", ImageView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tv_route_type = Utils.findRequiredViewAsType(source, R.id.tv_route_type, "field 'tv_route_type'", TextView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'iv_reload' and method 'onClick'");
    target.iv_reload = Utils.castView(view, R.id.iv_reload, "field 'iv_reload'", ImageView.class);
    ivReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The line view is bound without a type check, so the field takes whatever View sits at that
    // id.
    target.lineView = Utils.findRequiredView(source, R.id.v_line, "field 'lineView'");
    // PassByView and MultiRouteView come from this package, so they need no import.
    target.passByView = Utils.findRequiredViewAsType(source, R.id.passBy_view, "field 'passByView'", PassByView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_same_route, "field 'tv_add_same_route' and method 'onClick'");
    target.tv_add_same_route = Utils.castView(view, R.id.tv_add_same_route, "field 'tv_add_same_route'", TextView.class);
    tvAddSameRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.multiRouteView = Utils.findRequiredViewAsType(source, R.id.multiRouteView, "field 'multiRouteView'", MultiRouteView.class);
    // From here on the views only need a listener. The activity has no field for them, so the
    // description names only the method and each view is kept only in clickOnlyView1 to
    // clickOnlyView5.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickOnlyView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_point, "method 'onClick'");
    clickOnlyView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_city_change, "method 'onClick'");
    clickOnlyView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_locat, "method 'onClick'");
    clickOnlyView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_locats, "method 'onClick'");
    clickOnlyView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FleetCreateActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding the views; activity code that runs
    // later must expect these fields to be null.
    target.tv_plate = null;
    target.et_start = null;
    target.et_end = null;
    target.ll_locat = null;
    target.rv_location = null;
    target.rl_truck = null;
    target.ll_parent = null;
    target.rl_route_type = null;
    target.rl_oil = null;
    target.iv_oil = null;
    target.rl_area = null;
    target.iv_area = null;
    target.ll_share = null;
    target.mapView = null;
    target.tv_route_type = null;
    target.ll_loading = null;
    target.progress = null;
    target.tv_tip = null;
    target.iv_reload = null;
    target.lineView = null;
    target.passByView = null;
    target.ll_bottom = null;
    target.tv_add_same_route = null;
    target.multiRouteView = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // the activity, so a view that outlives the binding would otherwise keep the activity
    // reachable and still forward clicks to it.
    rlTruckView.setOnClickListener(null);
    rlTruckView = null;
    rlRouteTypeView.setOnClickListener(null);
    rlRouteTypeView = null;
    rlOilView.setOnClickListener(null);
    rlOilView = null;
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;
    ivReloadView.setOnClickListener(null);
    ivReloadView = null;
    tvAddSameRouteView.setOnClickListener(null);
    tvAddSameRouteView = null;
    // The click-only views are released the same way; none of them had an activity field to clear
    // above.
    clickOnlyView1.setOnClickListener(null);
    clickOnlyView1 = null;
    clickOnlyView2.setOnClickListener(null);
    clickOnlyView2 = null;
    clickOnlyView3.setOnClickListener(null);
    clickOnlyView3 = null;
    clickOnlyView4.setOnClickListener(null);
    clickOnlyView4 = null;
    clickOnlyView5.setOnClickListener(null);
    clickOnlyView5 = null;
  }
}
