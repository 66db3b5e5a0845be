/*
 * Connects ReplayActivity's fields to the views of its layout and routes clicks from eight views
 * to the activity's single onClick. The constructor finds each view by id in source, casts it to
 * the field's type and assigns it to target. Clickable views are also kept in this object's own
 * fields. unbind reverses this once: it nulls every activity field, then removes each click
 * listener, and a second call throws.
 */
package com.nd.truck.ui.drivestate.replay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nd.truck.R;

public class ReplayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  public ReplayActivity target;

  /**
   * These eight fields keep the clickable views so that unbind can still remove their listeners
   * after the activity's fields are nulled.
   */
  public View playView;

  public View timeView;

  public View customView;

  public View tv1View;

  public View tv2View;

  public View tv3View;

  public View multipleView;

  public View backView;

  /**
   * Runs on the UI thread, and only after the activity's layout exists inside source; otherwise
   * the required lookups throw.
   */
  @UiThread
  public ReplayActivity_ViewBinding(ReplayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found view while that view is cast, stored and
    // given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // string only names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMiles = Utils.findRequiredViewAsType(source, R.id.tv_miles, "field 'tvMiles'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.tvRightTime = Utils.findRequiredViewAsType(source, R.id.tv_right_time, "field 'tvRightTime'", TextView.class);
    // The view is found first as a plain View, so the same reference can be cast into the field
    // and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    // The debouncing listener drops a click that arrives while an earlier one is pending. Because
    // p0 is the clicked view, the activity's onClick has to tell the eight views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same find, cast, keep and listen steps repeat for the time row, the custom label, the
    // three option labels and the multiple label.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'tv_multiple' and method 'onClick'");
    target.tv_multiple = Utils.castView(view, R.id.tv_multiple, "field 'tv_multiple'", TextView.class);
    multipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned here and get no listener.
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
    target.lineTimeSelect = Utils.findRequiredViewAsType(source, R.id.line_time_select, "field 'lineTimeSelect'", LinearLayout.class);
    // The back button has no activity field and is bound only for its click, so backView is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    // Copied to a local so the check and the clearing below use the same instance after
    // this.target is nulled.
    ReplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes any later unbind call hit the exception above.
    this.target = null;

    // Every field set in the constructor is cleared, so the activity holds no view references
    // after unbind.
    target.mMapView = null;
    target.tvName = null;
    target.tvMiles = null;
    target.tvTime = null;
    target.seekBar = null;
    target.tvLeftTime = null;
    target.tvRightTime = null;
    target.ivPlay = null;
    target.llTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCustom = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv_multiple = null;
    target.ll_tips = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_city = null;
    target.tv_district = null;
    target.lineTimeSelect = null;

    // Listeners are removed through the kept views because the activity fields are already null.
    // This also drops each listener's captured reference to target.
    playView.setOnClickListener(null);
    playView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    customView.setOnClickListener(null);
    customView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    multipleView.setOnClickListener(null);
    multipleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
